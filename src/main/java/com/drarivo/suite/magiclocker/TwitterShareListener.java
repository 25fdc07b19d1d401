package com.drarivo.suite.magiclocker;

import android.content.Intent;
import android.view.View;

import com.drarivo.suite.magiclocker.utils.AppSettings;

class TwitterShareListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	TwitterShareListener(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * With a stored token the post screen opens; otherwise the user signs in first.
	 */
	@Override
	public void onClick(View v) {
		// Only presence is checked. A stored token is not tested for validity here.
		if(AppSettings.getTwitterAccessToken() != null) {
			activity.startActivity(new Intent(activity, TwitterShareActivity.class));
		}
		else {
			activity.startActivity(new Intent(activity, TwitterOAuthActivity.class));
		}
	}
}
