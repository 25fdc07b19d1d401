package com.drarivo.suite.magiclocker;

import com.drarivo.suite.magiclocker.utils.AppSettings;

class ApplySettingRunnable3 implements Runnable {
	
	final LockModeChangeListener owner;
	
	ApplySettingRunnable3(LockModeChangeListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AppSettings.setLockMode(3);
	}
}
