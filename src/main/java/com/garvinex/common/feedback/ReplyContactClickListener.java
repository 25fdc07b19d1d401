/*
 * Opens ContactActivity from the conversation screen. It first clears focus from the reply field,
 * then overrides the opening transition on SDKs above DONUT.
 */
package com.garvinex.common.feedback;

import android.content.Intent;
import android.os.Build;
import android.view.View;

class ReplyContactClickListener implements View.OnClickListener {
	final ConversationActivity activity;
	ReplyContactClickListener(ConversationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final View view) {
		activity.replyInput.clearFocus();
		Intent contactIntent = new Intent();
		contactIntent.setClass(activity, ContactActivity.class);
		activity.startActivity(contactIntent);

		// overridePendingTransition has to follow startActivity to affect this launch.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
			activity.overridePendingTransition(AnimResources.umeng_fb_start_activity_in,
					AnimResources.umeng_fb_start_activity_out);
		}
	}
}
