/*
 * Long-running background service that watches the proximity sensor, screen on/off broadcasts and
 * phone state while the lock or swipe-wakeup setting is on. ScreenStateReceiver and
 * ProximitySensorListener hold a reference to the service and share the static screenFlags: the
 * receiver records screen state and registers or unregisters the sensor, and the listener reads
 * the flags to decide between locking and waking. onCreate sets everything up only when a setting
 * is on, and onDestroy tears it down and restarts the service if a setting is still on.
 */
package com.drarivo.suite.magiclocker.sys.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.drarivo.suite.magiclocker.lockcontrol.LockController;
import com.drarivo.suite.magiclocker.lockcontrol.LockNotification;
import com.drarivo.suite.magiclocker.model.ConfigFlags;
import com.drarivo.suite.magiclocker.receiver.PhoneStateReceiver;
import com.drarivo.suite.magiclocker.utils.AppSettings;
import com.drarivo.suite.magiclocker.utils.DmUtil;

public class MagicLockerService extends Service {

	private ScreenStateReceiver screenReceiver;
	private PhoneStateReceiver phoneStateReceiver;
	/**
	 * Static, so it is shared by every instance and is read by the sensor listener as
	 * MagicLockerService.screenFlags.
	 */
	public static ConfigFlags screenFlags = new ConfigFlags();

	private SensorManager sensorManager;
	/**
	 * Created once with the service, so registerSensor and unregisterSensor always pass the same
	 * listener object.
	 */
	private SensorEventListener proximityListener = new ProximitySensorListener(this);

	/**
	 * Registers the sensor first, then the screen receiver with priority 1000 for both screen
	 * actions, then the phone state receiver, which is created only on first use.
	 */
	private void registerReceivers() {
		registerSensor();
		screenReceiver = new ScreenStateReceiver(this);
		IntentFilter screenFilter = new IntentFilter();
		screenFilter.setPriority(1000);
		screenFilter.addAction(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		this.registerReceiver(screenReceiver, screenFilter);

		if (phoneStateReceiver == null) {
			phoneStateReceiver = new PhoneStateReceiver();
		}

		IntentFilter phoneFilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		this.registerReceiver(phoneStateReceiver, phoneFilter);
	}

	/**
	 * Package-private so ScreenStateReceiver can call it on screen changes; it fetches the manager
	 * and default proximity sensor again on each call and delivers readings at the UI delay rate.
	 */
	final void registerSensor() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Sensor proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		sensorManager.registerListener(proximityListener, proximitySensor, SensorManager.SENSOR_DELAY_UI);
	}

	private void unregisterReceivers() {
		unregisterSensor();
		this.unregisterReceiver(screenReceiver);
		this.unregisterReceiver(phoneStateReceiver);

	}

	/**
	 * sensorManager stays null until registerSensor has run, for example when onCreate skipped
	 * registration because both settings were off.
	 */
	final void unregisterSensor() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(proximityListener);
		}
	}

	private void notifyStatus() {
		if (AppSettings.getLockNotification()) {
			LockNotification.showNotification(this.getApplicationContext(), 1000990088, AppSettings.isLockOnOff(), AppSettings.getSwipeWakeup());
		}
	}

	/**
	 * Only landscape gives true; portrait and any other orientation value give false.
	 */
	public boolean isLandscape() {
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			return false;
		}
		return false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * START_STICKY asks the system to recreate the service after it is killed; the incoming intent
	 * is not used.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (AppSettings.isLockOnOff() || AppSettings.getSwipeWakeup()) {
			registerReceivers();
			// The lists are refreshed before any notification or daemon work, because the
			// proximity listener checks them for lock modes 1 and 3.
			LockController.refreshWhitelist();
			LockController.refreshHomePackages();
			notifyStatus();
			// The daemon is launched only when it is not already running, so repeated service
			// creations do not start a second one.
			if (!DmUtil.isDaemonRunning()) {
				DmUtil.launchDaemon(this.getApplicationContext());
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceivers();
		// 如果设置了开关 则让服务复活
		if (AppSettings.isLockOnOff() || AppSettings.getSwipeWakeup()) {
			Intent magicLockerService = new Intent(this, MagicLockerService.class);
			startService(magicLockerService);
		}
	}

}
