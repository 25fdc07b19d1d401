/*
 * Click handler on the main screen that opens the feedback form, whose address comes from a string
 * resource, through BrowserUtils.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

import com.drarivo.suite.magiclocker.utils.BrowserUtils;

class FeedbackFormListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	FeedbackFormListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		BrowserUtils.openUrl(activity, activity.getString(R.string.feedback_form_url));
	}
}
