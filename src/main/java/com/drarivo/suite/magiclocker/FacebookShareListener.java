/*
 * Click handler that sends the share text straight to the Facebook app, or toasts when it is not
 * installed.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

class FacebookShareListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	FacebookShareListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareToApp("com.facebook.katana", null);
	}
}
