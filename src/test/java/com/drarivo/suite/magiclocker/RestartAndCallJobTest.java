/*
 * Drives two behaviours of the locker service through Robolectric: whether a package-replaced
 * broadcast starts it again, and whether a near proximity reading opens TrActivity while a call is
 * ringing, off hook or idle. Each helper sends a broadcast and then idles the main looper, so the
 * receivers have run before the test reads the application's queues of started services or
 * activities. Each read pops one intent, so an assert of null means nothing more was started since
 * the last read.
 */
package com.drarivo.suite.magiclocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;

import com.drarivo.suite.magiclocker.sys.service.MagicLockerService;
import com.drarivo.suite.magiclocker.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The locker service after an app upgrade, and wave-to-lock held off during a call.
 */
@RunWith(RobolectricTestRunner.class)
public class RestartAndCallJobTest {

	/**
	 * The Robolectric application of the current test; the queues of started intents read below
	 * belong to it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Pops the next started service from the application's queue and returns its class name, or
	 * null when the queue is empty.
	 */
	private String startedService() {
		Intent next = shadowOf(app).getNextStartedService();
		return next == null ? null : next.getComponent().getClassName();
	}

	private String startedActivity() {
		Intent next = shadowOf(app).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private void upgraded() {
		// The system adds package:<name> data; Robolectric matches manifest receivers by action only.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED));
		ShadowLooper.idleMainLooper();
	}

	private void phone(String state) {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Lock and swipe-wakeup are switched one at a time, and the service comes back after an
	 * upgrade while at least one is on: lock off and swipe on gives a start, both off gives none,
	 * and lock on again gives a start.
	 */
	@Test
	public void serviceRestartsAfterUpgradeOnlyWhileLockOrSwipeWakeupIsOn() {
		// The app started it at launch: lock is on by default.
		assertEquals(MagicLockerService.class.getName(), startedService());

		// The first read above popped the start made at launch, so the next read sees only what
		// the upgrade started.
		AppSettings.setLockOnOff(false);
		upgraded();
		assertEquals(MagicLockerService.class.getName(), startedService());

		AppSettings.setSwipeWakeup(false);
		upgraded();
		assertNull(startedService());

		AppSettings.setLockOnOff(true);
		upgraded();
		assertEquals(MagicLockerService.class.getName(), startedService());
	}

	/**
	 * Sets up a proximity sensor calibrated to the range 0 to 5 and sends the same reading of 0
	 * under each call state; TrActivity is started only after IDLE.
	 */
	@Test
	public void ringingOrOffHookCallHoldsOffWaveToLockUntilIdle() {
		ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		sensors.addSensor(proximity);
		AppSettings.setProximityMaxValue(5f);
		AppSettings.setProximityMinValue(0f);
		// The service's static flags start with the screen on and no call, so only the phone
		// broadcasts below hold the lock off.
		MagicLockerService.screenFlags.screenOn = true;
		MagicLockerService.screenFlags.inCall = false;
		Robolectric.buildService(MagicLockerService.class).create();
		// The builder is kept and build() is called for each send, so every send gets a new event
		// with the value 0, the calibrated minimum.
		SensorEventBuilder near = SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {0});

		phone(TelephonyManager.EXTRA_STATE_RINGING);
		sensors.sendSensorEventToListeners(near.build());
		// Idling runs anything the listener posted to the main looper before the activity queue is
		// checked.
		ShadowLooper.idleMainLooper();
		assertNull(startedActivity());

		phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
		sensors.sendSensorEventToListeners(near.build());
		ShadowLooper.idleMainLooper();
		assertNull(startedActivity());

		phone(TelephonyManager.EXTRA_STATE_IDLE);
		sensors.sendSensorEventToListeners(near.build());
		ShadowLooper.idleMainLooper();
		assertEquals(TrActivity.class.getName(), startedActivity());
	}
}
