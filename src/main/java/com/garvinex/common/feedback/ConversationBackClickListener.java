/*
 * Back-button listener that routes to closeActivity, so it leaves the screen the same way a back
 * press does.
 */
package com.garvinex.common.feedback;

import android.view.View;

class ConversationBackClickListener implements View.OnClickListener {
	final ConversationActivity activity;
	ConversationBackClickListener(ConversationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}
}
