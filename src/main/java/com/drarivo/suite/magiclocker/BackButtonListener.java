/*
 * Click handler that finishes the whitelist settings activity it was built with, closing that
 * screen.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

	final SettingWhiteListAppActivity activity;

	BackButtonListener(SettingWhiteListAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
