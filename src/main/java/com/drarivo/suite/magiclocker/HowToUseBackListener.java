/*
 * Finishes the HowToUseActivity it was created with when its view is clicked.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

class HowToUseBackListener implements View.OnClickListener {
	final HowToUseActivity activity;
	
	HowToUseBackListener(HowToUseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
