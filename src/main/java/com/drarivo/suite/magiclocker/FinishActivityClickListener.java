/*
 * Closes the UninstallActivity it was built with when its view is clicked.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
	
	final UninstallActivity activity;
	
	FinishActivityClickListener(UninstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
