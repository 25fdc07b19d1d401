/*
 * Receiver held by the whitelist settings screen that repaints its root box from the stored lock
 * switch each time a broadcast reaches it.
 */
package com.drarivo.suite.magiclocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivo.suite.magiclocker.utils.AppSettings;

class BackgroundStateReceiver extends BroadcastReceiver {

	final SettingWhiteListAppActivity activity;

	BackgroundStateReceiver(SettingWhiteListAppActivity activity) {
		this.activity = activity;
	}

	/**
	 * The lock switch changed: the background shows whether locking is on.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// The stored flag is read at this moment and the intent is not looked at, so any extras
		// the broadcast carries make no difference.
		if (AppSettings.isLockOnOff()) {
			activity.findViewById(R.id.setting_root_box).setBackgroundResource(R.color.setting_bg);
		} else {
			activity.findViewById(R.id.setting_root_box).setBackgroundResource(R.color.setting_disabled_bg);
		}
	}
}
