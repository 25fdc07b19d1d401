/*
 * Robolectric tests of the feedback conversation and contact screens on top of the stubbed
 * feedback classes. Those classes keep replies and contact in SharedPreferences, so a
 * FeedbackAgent or Conversation the test creates reads what the screens wrote. The first test
 * checks that a blank reply is not sent, that a padded one is trimmed, shown, stored and synced,
 * and that the contact link opens ContactActivity. The second test checks that saving needs a
 * non-empty contact, stores it trimmed with a time, and that both screens show it when opened
 * again.
 */
package com.garvinex.common.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarivo.suite.magiclocker.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback screens: the conversation and the contact info.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

	@Test
	public void conversationSendsTrimmedReplies() {
		Application app = RuntimeEnvironment.getApplication();
		ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class)
				.setup().get();
		TextView contact = activity.findViewById(R.id.umeng_fb_contact_text);
		// With no contact saved, the link offers to enter contact info; after one is saved, the
		// second test expects the "modify" text instead.
		assertEquals(app.getString(R.string.umeng_fb_contact_info), contact.getText().toString());

		// Three spaces are empty once trimmed: the send button stays light gray and clicking it
		// adds nothing.
		activity.replyInput.setText("   ");
		assertEquals(app.getColor(R.color.light_gray), activity.sendButton.getCurrentTextColor());
		activity.sendButton.performClick();
		assertEquals(0, activity.adapter.getCount());

		// Trimmed, this is "Great app". The button turns white, and sending clears the input and
		// adds exactly one row with the trimmed text.
		activity.replyInput.setText("  Great app  ");
		assertEquals(app.getColor(android.R.color.white), activity.sendButton.getCurrentTextColor());
		activity.sendButton.performClick();
		assertEquals("", activity.replyInput.getText().toString());
		assertEquals(1, activity.adapter.getCount());
		View row = activity.adapter.getView(0, null, null);
		assertEquals("Great app",
				((TextView) row.findViewById(R.id.umeng_fb_reply_content)).getText().toString());

		// The reply is kept and was synced: a later sync has nothing left to send.
		Conversation stored = new FeedbackAgent(app).getDefaultConversation();
		// A fresh Conversation reloads from SharedPreferences, so this proves the activity stored
		// the reply.
		assertEquals("Great app", stored.getReplyList().get(0).getContent());
		final List<Reply> unsent = new ArrayList<Reply>();
		// In the stub, sync marks every unsent reply as sent and passes those to onSendUserReply.
		// An empty list therefore means the activity had already synced this reply.
		stored.sync(new Conversation.SyncListener() {
			@Override
			public void onReceiveDevReply(List<DevReply> replyList) {
			}

			@Override
			public void onSendUserReply(List<Reply> replyList) {
				unsent.addAll(replyList);
			}
		});
		assertTrue(unsent.isEmpty());

		contact.performClick();
		// Robolectric records the started intent instead of launching it, so only its target class
		// is checked.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void contactSavesNonEmptyContact() {
		Application app = RuntimeEnvironment.getApplication();
		ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
		ImageButton save = activity.findViewById(R.id.umeng_fb_save);
		// Images are compared by the drawable resource they were created from. An empty contact
		// shows the disabled finish image.
		assertEquals(R.drawable.umeng_fb_titlebar_finish_disabled, imageOf(save));

		// An empty contact saves nothing and keeps the screen open.
		save.performClick();
		// 0 is what the stub returns when user info was never saved.
		assertEquals(0, new FeedbackAgent(app).getUserInfoLastUpdateAt());
		assertFalse(activity.isFinishing());

		// Padded text enables saving. Clearing it disables saving again, so the state follows
		// every edit.
		activity.contactInput.setText(" me@example.com ");
		assertEquals(R.drawable.umeng_fb_title_finish_selector, imageOf(save));
		activity.contactInput.setText("");
		assertEquals(R.drawable.umeng_fb_titlebar_finish_disabled, imageOf(save));
		activity.contactInput.setText(" me@example.com ");
		save.performClick();
		assertTrue(activity.isFinishing());
		FeedbackAgent agent = new FeedbackAgent(app);
		// The contact is saved under the "plain" key with its surrounding spaces trimmed.
		assertEquals("me@example.com", agent.getUserInfo().getContact().get("plain"));
		// The stub stores System.currentTimeMillis() on each save, so any save makes this
		// positive.
		assertTrue(agent.getUserInfoLastUpdateAt() > 0);

		// Reopened, the contact screen shows it with its time; the conversation offers "modify".
		ContactActivity again = Robolectric.buildActivity(ContactActivity.class).setup().get();
		assertEquals("me@example.com", again.contactInput.getText().toString());
		TextView updateAt = again.findViewById(R.id.umeng_fb_contact_update_at);
		assertEquals(View.VISIBLE, updateAt.getVisibility());
		// Only the label prefix is checked, since the text after it is not fixed here.
		assertTrue(updateAt.getText().toString()
				.startsWith(app.getString(R.string.umeng_fb_contact_update_at)));
		ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class)
				.setup().get();
		assertEquals(app.getString(R.string.umeng_fb_modify_contact_info),
				((TextView) conversation.findViewById(R.id.umeng_fb_contact_text)).getText().toString());
	}

	/**
	 * Uses the shadow's record of the resource id. A drawable not created from a resource would
	 * not give a meaningful id here.
	 */
	private static int imageOf(ImageButton button) {
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}
}
