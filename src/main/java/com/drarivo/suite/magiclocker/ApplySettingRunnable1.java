package com.drarivo.suite.magiclocker;

import com.drarivo.suite.magiclocker.utils.AppSettings;

class ApplySettingRunnable1 implements Runnable {
	
	final LockModeChangeListener owner;
	
	ApplySettingRunnable1(LockModeChangeListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AppSettings.setLockMode(1);
	}
}
