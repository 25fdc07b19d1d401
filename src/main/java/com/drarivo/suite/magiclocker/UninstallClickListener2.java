package com.drarivo.suite.magiclocker;

import android.view.View;

import com.drarivo.suite.magiclocker.lockcontrol.LockController;

/**
 * Not used by MainActivity; only UninstallActivity holds this listener.
 */
class UninstallClickListener2 implements View.OnClickListener {

	final UninstallActivity activity;
	
	UninstallClickListener2(UninstallActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Uninstalls through LockController; the stored activity is not used by this handler.
	 */
	@Override
	public void onClick(View v) {
		LockController.uninstallSelf();
	}
}
