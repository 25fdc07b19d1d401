/*
 * Tracks screen on and off broadcasts for MagicLockerService, setting the shared screenOn flag
 * that the proximity listener reads.
 */
package com.drarivo.suite.magiclocker.sys.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivo.suite.magiclocker.utils.AppSettings;

public class ScreenStateReceiver extends BroadcastReceiver {

	final MagicLockerService service;

	public ScreenStateReceiver(MagicLockerService service){
		this.service=service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			service.screenFlags.screenOn = false;
			// Without swipe wakeup the sensor is only needed while the screen is on, so it is
			// released on screen off and re-registered on screen on; with swipe wakeup it stays
			// registered so it can wake the device.
			if (!AppSettings.getSwipeWakeup()) {
				service.unregisterSensor();
			}
		} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			service.screenFlags.screenOn = true;
			if (!AppSettings.getSwipeWakeup()) {
				service.registerSensor();
			}
		}
	}
}
