/*
 * Triggers LockController.uninstallSelf when its view is clicked.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

import com.drarivo.suite.magiclocker.lockcontrol.LockController;

class UninstallSelfClickListener implements View.OnClickListener {

	final UninstallActivity activity;
	
	UninstallSelfClickListener(UninstallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		LockController.uninstallSelf();
	}
}
