/*
 * Click handler on the main screen that opens the page named by the twitter_follow_url resource
 * through BrowserUtils.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

import com.drarivo.suite.magiclocker.utils.BrowserUtils;

class TwitterFollowListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	TwitterFollowListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		BrowserUtils.openUrl(activity, activity.getString(R.string.twitter_follow_url));
	}
}
