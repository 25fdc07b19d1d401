/*
 * Click handler that offers the share text through the system chooser instead of a fixed app.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

class MoreShareListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	MoreShareListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareToAny();
	}
}
