/*
 * Runnable tied to a lock-mode change listener that, when run, stores lock mode 2 in the app
 * settings.
 */
package com.drarivo.suite.magiclocker;

import com.drarivo.suite.magiclocker.utils.AppSettings;

class LockModeAllRunnable implements Runnable {
	
	final LockModeChangeListener owner;
	
	LockModeAllRunnable(LockModeChangeListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AppSettings.setLockMode(2);
	}
}
