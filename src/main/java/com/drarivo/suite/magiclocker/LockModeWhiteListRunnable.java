/*
 * Runnable tied to a lock-mode change listener that, when run, stores lock mode 3 in the app
 * settings.
 */
package com.drarivo.suite.magiclocker;

import com.drarivo.suite.magiclocker.utils.AppSettings;

class LockModeWhiteListRunnable implements Runnable {
	
	final LockModeChangeListener owner;
	
	LockModeWhiteListRunnable(LockModeChangeListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AppSettings.setLockMode(3);
	}
}
