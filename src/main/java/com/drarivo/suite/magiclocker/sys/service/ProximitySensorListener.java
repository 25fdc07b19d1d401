/*
 * Turns proximity readings into lock or wake signals. Each reading passes a chain of checks: the
 * screen state and settings must call for an action, no call may be active, landscape locking must
 * be allowed, and when the screen is on the foreground package must fit the lock mode. Until
 * LockController is calibrated, readings are recorded for calibration instead of acting; after
 * that a screen-on reading signals a lock and a screen-off reading signals a wake-up.
 */
package com.drarivo.suite.magiclocker.sys.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.library.core.log.LogUtils;
import com.drarivo.suite.magiclocker.lockcontrol.LockController;
import com.drarivo.suite.magiclocker.utils.AppSettings;

class ProximitySensorListener implements SensorEventListener{

	final MagicLockerService service;

	ProximitySensorListener(MagicLockerService service){
		this.service=service;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event != null && event.values.length > 0) {
			LogUtils.log("t", "p_sensor = " + event.values[0]);
		}
		// Returns in three cases: screen off with swipe wakeup disabled, screen on with lock
		// disabled, or the inCall flag set. For example, screenOn true with lock off returns here.
		if (!(MagicLockerService.screenFlags.screenOn || AppSettings.getSwipeWakeup()) || (MagicLockerService.screenFlags.screenOn && !AppSettings.isLockOnOff()) || MagicLockerService.screenFlags.inCall) {
			return;
		}
		TelephonyManager phoneManager = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
		// Any state other than idle, whether ringing or off-hook, also stops the reading from
		// acting.
		if (phoneManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
			return;
		}
		if (service.isLandscape() && !AppSettings.getLandscapeLock()) {
			return;
		}
		if (MagicLockerService.screenFlags.screenOn) {
			// Restrict locking to the foreground packages allowed by the current lock mode
			String top = LockController.getTopPackageName();
			// A null top package becomes "n", so the contains() checks below never receive null.
			if (top == null) top = "n";
			// Mode 1 acts only over home packages and mode 3 only over whitelisted packages; mode
			// 2 or any other value puts no limit on the package.
			int mode = AppSettings.getLockMode();
			if (mode == 2) {

			} else if (mode == 1) {
				if (!LockController.homePackages.contains(top)) {
					return;
				}
			} else if (mode == 3) {
				if (!LockController.whitelist.contains(top)) {
					return;
				}
			}
		}
		// Locks on the service class, so the calibration and signal calls below never overlap with
		// any other code that locks on that class.
		synchronized (MagicLockerService.class) {
			float[] values = event.values;
			switch (event.sensor.getType()) {
				case Sensor.TYPE_PROXIMITY:

					float currentDistance = values[0];
					// Negative distances are dropped before calibration or signalling sees them.
					if (currentDistance < 0) {
						return;
					}

					if (!LockController.isCalibrated()) {
						LockController.recordVectorValue(currentDistance);
					} else {
						// The event name joins the device model with the stored minimum and
						// maximum proximity values, as model_min_<min>_max_<max>.
						String eventName = Build.MODEL + "_min_" + AppSettings.getProximityMinValue() + "_max_"
								+ AppSettings.getProximityMaxValue();
						MobclickAgent.onEvent(service.getApplicationContext(), "ProximityMode", eventName);
						
						if (MagicLockerService.screenFlags.screenOn) {
							LockController.signalLockScreen(Float.valueOf(currentDistance));
						} else {
							LockController.signalWakeUp(Float.valueOf(currentDistance));
						}
					}
					break;
			}
		}
	}
}
