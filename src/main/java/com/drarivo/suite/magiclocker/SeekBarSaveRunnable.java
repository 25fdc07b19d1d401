/*
 * Persists activity.delayValue as it is when the task runs, not when the task was created.
 */
package com.drarivo.suite.magiclocker;

import com.drarivo.suite.magiclocker.utils.AppSettings;

class SeekBarSaveRunnable implements Runnable {
	
	final DelaySeekBarListener owner;
	
	SeekBarSaveRunnable(DelaySeekBarListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AppSettings.setLockScreenJudgeDelay(owner.activity.delayValue);
	}
}
