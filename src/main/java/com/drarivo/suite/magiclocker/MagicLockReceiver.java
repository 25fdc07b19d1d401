/*
 * Receiver that keeps the main screen's lock switch in line with the stored lock flag after the
 * notification changes it.
 */
package com.drarivo.suite.magiclocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivo.suite.magiclocker.control.SwitchButton;
import com.drarivo.suite.magiclocker.utils.AppSettings;

class MagicLockReceiver extends BroadcastReceiver {
	
	final MainActivity activity;
	
	MagicLockReceiver(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The notification toggled the lock: the switch follows (it shows the inverted state).
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		SwitchButton button = (SwitchButton) activity.headerView.findViewById(R.id.swh_magic_lock);
		// The stored flag is read rather than the intent; locking on leaves the switch unchecked.
		button.setChecked(!AppSettings.isLockOnOff());
	}
}
