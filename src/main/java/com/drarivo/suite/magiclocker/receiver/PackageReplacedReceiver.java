/*
 * Starts MagicLockerService again when this broadcast arrives, but only if the lock or
 * swipe-wakeup setting is on, the same condition the service checks before registering its
 * listeners and before restarting itself.
 */
package com.drarivo.suite.magiclocker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivo.suite.magiclocker.sys.service.MagicLockerService;
import com.drarivo.suite.magiclocker.utils.AppSettings;

/**
 * 升级后再次启动magiclocker
 */
public class PackageReplacedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // With both settings off nothing is started, so the service stays down until a settings
        // receiver starts it.
        if (AppSettings.isLockOnOff()
                || AppSettings.getSwipeWakeup()) {
            Intent magicLockerService = new Intent(context,
                    MagicLockerService.class);
            context.startService(magicLockerService);
        }

    }

}
