/*
 * Flips the swipe-wakeup setting when its broadcast arrives, announces the change, logs an
 * analytics event, refreshes the notification if enabled, and then keeps MagicLockerService
 * running while either setting is on. When both are off it stops the service and kills the daemon.
 */
package com.drarivo.suite.magiclocker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.magiclocker.lockcontrol.LockNotification;
import com.drarivo.suite.magiclocker.sys.service.MagicLockerService;
import com.drarivo.suite.magiclocker.utils.AppSettings;
import com.drarivo.suite.magiclocker.utils.DmUtil;

public class SwitchWakeupSettingReceiver extends BroadcastReceiver {

	public SwitchWakeupSettingReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean toggle = !AppSettings.getSwipeWakeup();
		// Saved first so that the checks below and the service's onDestroy read the new value.
		AppSettings.setSwipeWakeup(toggle);

		context.sendBroadcast(new Intent("_switch_wakeup_setting_broadcast" + context.getPackageName()));
		MobclickAgent.onEvent(context, "NotificationSwipeOnOff", toggle ? "on" : "off");

		if (AppSettings.getLockNotification()) {
			LockNotification.showNotification(context, 1000990088, AppSettings.isLockOnOff(), toggle);
		}
		// The check reads both settings afresh; for example, turning wakeup off while lock is on
		// takes the else branch and starts the service, which is harmless if it is already
		// running.
		if (!AppSettings.getSwipeWakeup() && !AppSettings.isLockOnOff()) {
			Intent magicLockerService = new Intent(context, MagicLockerService.class);
			context.stopService(magicLockerService);
			DmUtil.killDaemon();
		} else {
			Intent magicLockerService = new Intent(context, MagicLockerService.class);
			context.startService(magicLockerService);
		}
	}
}
