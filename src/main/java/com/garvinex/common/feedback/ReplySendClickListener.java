/*
 * Send action for ConversationActivity. If the trimmed reply text is non-blank, it clears the
 * field, adds the text as a user reply, starts a sync, sets the send button to its blank style and
 * hides the keyboard.
 */
package com.garvinex.common.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ReplySendClickListener implements View.OnClickListener {
	final ConversationActivity activity;
	ReplySendClickListener(ConversationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final View view) {
		String content = activity.replyInput.getEditableText().toString().trim();
		// Blank or whitespace-only input does nothing: no reply is added, no sync starts and the
		// keyboard stays.
		if (!TextUtils.isEmpty(content)) {
			// Clearing the field fires ReplyTextWatcher, which also sets the empty style; the send
			// button is then set to that same style.
			activity.replyInput.getEditableText().clear();
			// The reply is added to the conversation before syncConversation is called.
			// ConversationSyncListener then refreshes the list.
			activity.conversation.addUserReply(content);
			activity.syncConversation();
			activity.sendButton.setBackgroundResource(DrawableResources.umeng_fb_button2_white_normal);
			activity.sendButton.setTextColor(activity.getResources().getColor(
					ColorResources.light_gray));

			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// A null input-method service only skips hiding the keyboard.
			if (imm != null) {
				imm.hideSoftInputFromWindow(activity.replyInput.getWindowToken(), 0);
			}
		}
	}

}
