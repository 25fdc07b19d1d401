package com.drarivo.suite.magiclocker.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device administrator the app is granted so it can lock the screen (res/xml/device_admin).
 */
public class ScreenLockDeviceAdminReceiver extends DeviceAdminReceiver {
}
