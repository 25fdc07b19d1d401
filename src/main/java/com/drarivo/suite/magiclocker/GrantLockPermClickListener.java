package com.drarivo.suite.magiclocker;

import android.view.View;

class GrantLockPermClickListener implements View.OnClickListener {

	final GrantLockPermActivity activity;

	GrantLockPermClickListener(GrantLockPermActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the system's device-admin request for the lock receiver.
	 */
	@Override
	public void onClick(View v) {
		// The result comes back to onActivityResult under REQUEST_DEVICE_ADMIN.
		activity.requestDeviceAdmin();
	}
}
