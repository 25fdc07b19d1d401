package com.drarivo.suite.magiclocker;

import com.drarivo.suite.magiclocker.utils.AppSettings;

class ApplySettingRunnable2 implements Runnable {
	
	final LockModeChangeListener owner;
	
	ApplySettingRunnable2(LockModeChangeListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AppSettings.setLockMode(2);
	}
}
