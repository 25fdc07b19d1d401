/*
 * Shows and edits the contact string stored under the "plain" key of the feedback agent's user
 * info. onCreate reads that value and its last-update time into the views, then attaches helper
 * objects that use the package-visible saveButton, contactInput and feedbackAgent fields.
 * ContactSaveClickListener writes the trimmed text back, ContactTextWatcher is attached as the
 * text listener, and ContactFocusRunnable focuses the field after a delay. Leaving by the back
 * button, the back key or the save button ends in finishWithAnimation, so the closing transition
 * is applied.
 */
package com.garvinex.common.feedback;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

public class ContactActivity extends Activity {
	private ImageButton backButton;
	ImageButton saveButton;
	/**
	 * Package-visible because ContactFocusRunnable and ContactSaveClickListener read it directly.
	 */
	EditText contactInput;
	/**
	 * Created in onCreate. ContactSaveClickListener uses it to store the edited contact.
	 */
	FeedbackAgent feedbackAgent;
	private TextView updateTimeView;

	/**
	 * finish() comes first, then the exit animation is overridden. The transition only applies
	 * after finish or startActivity; the SDK check is above DONUT (API 5).
	 */
	final void finishWithAnimation() {
		this.finish();

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
			this.overridePendingTransition(AnimResources.umeng_fb_finish_activity_in,
					AnimResources.umeng_fb_finish_activity_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because a window feature can't be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(UmengFeedbackLayout.umeng_fb_activity_contact);

		feedbackAgent = new FeedbackAgent(this);

		backButton = (ImageButton) this.findViewById(IdResources.umeng_fb_back);
		saveButton = (ImageButton) this.findViewById(IdResources.umeng_fb_save);
		contactInput = (EditText) this
				.findViewById(IdResources.umeng_fb_contact_info);
		updateTimeView = (TextView) ContactActivity
				.this.findViewById(IdResources.umeng_fb_contact_update_at);
		// Contact info never saved (a null user info) leaves the field empty. A null contact map
		// lands in the NullPointerException catch. That skips filling the field, the timestamp
		// and the delayed focus, but the listeners below are still attached.
		try {
			UserInfo userInfo = feedbackAgent.getUserInfo();
			Map<String, String> contacts = userInfo == null
					? Collections.<String, String>emptyMap() : userInfo.getContact();
			// The contact lives under the key "plain", the same key ContactSaveClickListener
			// writes.
			String plain = contacts.get("plain");
			this.contactInput.setText(plain);

			long updatedAtTimestamp = feedbackAgent.getUserInfoLastUpdateAt();
			// A timestamp of 0 or less means no update has been recorded, so the label is hidden.
			if (updatedAtTimestamp > 0) {
				Date updateDate = new Date(updatedAtTimestamp);
				String lastUpdateAt = getResources().getString(
            UmengFeedbackString.umeng_fb_contact_update_at);

				// The localized label is followed by the stored milliseconds, formatted in the
				// default locale's date-time style.
				String updateAt = lastUpdateAt
						+ SimpleDateFormat.getDateTimeInstance().format(
								updateDate);
				updateTimeView.setText(updateAt);
				updateTimeView.setVisibility(View.VISIBLE);
			} else {
				updateTimeView.setVisibility(View.GONE);
			}

			// An empty or null contact shows the disabled finish icon. Any other value gets the
			// selector drawable.
			if (TextUtils.isEmpty(plain)) {
				saveButton.setImageResource(DrawableResources.umeng_fb_titlebar_finish_disabled);
			} else {
				saveButton.setImageResource(DrawableResources.umeng_fb_title_finish_selector);
			}

			Handler handler = new Handler();
			// The Handler is bound to the looper of the thread running onCreate.
			// ContactFocusRunnable runs 500 ms later rather than inside onCreate.
			handler.postDelayed(new ContactFocusRunnable(this), 500);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		backButton.setOnClickListener(new ContactBackClickListener(this));

		saveButton.setOnClickListener(new ContactSaveClickListener(this));

		contactInput.addTextChangedListener(new ContactTextWatcher(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed, closing with the animation. All other keys get the
		// default handling.
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finishWithAnimation();
			handled = true;
			break;

		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}

		return handled;
	}
}
