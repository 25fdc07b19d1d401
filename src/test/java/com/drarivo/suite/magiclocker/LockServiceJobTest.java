/*
 * Drives MagicLockerService with simulated proximity readings and checks when it starts
 * TrActivity, then drives TrActivity directly to check when it locks the device and finishes.
 * setUp runs before every test: it registers one proximity sensor, makes the app's device-admin
 * receiver an active admin, and resets the service's static screenFlags to screen on and not in a
 * call. The service tests call startCalibrated first, which feeds 5, 5 and 0 so the service
 * records 5 as far and 0 as near. sense delivers one reading and drains the main looper, so the
 * service's posted work has run before any assertion.
 */
package com.drarivo.suite.magiclocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.drarivo.suite.magiclocker.receiver.ScreenLockDeviceAdminReceiver;
import com.drarivo.suite.magiclocker.sys.service.MagicLockerService;
import com.drarivo.suite.magiclocker.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

/** Jobs 1 and 2: wave-to-lock through MagicLockerService, and the TrActivity overlay that locks. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceJobTest {

    private Application app;
    /**
     * Shadow of the system sensor manager, used both to add the sensor and to push readings to
     * every listener registered on it.
     */
    private ShadowSensorManager sensors;
    private Sensor proximity;
    private KeyguardManager keyguard;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // A proximity sensor is added so the service has one to listen to when it is created.
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        sensors.addSensor(proximity);
        keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // The lock assertions below expect the device to end up locked, so the app's device-admin
        // receiver is made an active admin first.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(app, ScreenLockDeviceAdminReceiver.class));
        // screenFlags is static on the service, so a screen-off broadcast or call state from an
        // earlier test would carry over; each test restarts from screen on and no call.
        MagicLockerService.screenFlags.screenOn = true;
        MagicLockerService.screenFlags.inCall = false;
    }

    /**
     * Delivers one distance reading to all listeners, then runs the main looper so anything the
     * service posts in response has run before the caller asserts.
     */
    private void sense(float distance) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(proximity).setValues(new float[] {distance}).build());
        ShadowLooper.idleMainLooper();
    }

    /** Starts the service and calibrates the sensor with its first two differing readings (5 far, 0 near). */
    private void startCalibrated() {
        Robolectric.buildService(MagicLockerService.class).create();
        // Two equal far readings are not enough to calibrate: hasProximityRange stays false until
        // a second, differing value arrives.
        sense(5);
        sense(5);
        assertFalse(AppSettings.hasProximityRange());
        // The first differing reading, 0, completes the range, giving a max of 5 and a min of 0.
        sense(0);
        assertEquals(5f, AppSettings.getProximityMaxValue(), 0f);
        assertEquals(0f, AppSettings.getProximityMinValue(), 0f);
        // Clearing started activities here means startedActivity later sees only what the test's
        // own readings caused.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Returns the class name of the next activity the app started, or null when none was started;
     * each call consumes one entry.
     */
    private String startedActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void nearReadingWhileScreenOnOpensOverlayAndClosesOtherScreens() {
        // Another of the app's screens is already open, so the test can check that opening the
        // overlay finishes it.
        ActivityController<HowToUseActivity> other = Robolectric.buildActivity(HowToUseActivity.class).setup();
        startCalibrated();
        sense(0);
        assertEquals(TrActivity.class.getName(), startedActivity());
        assertTrue(other.get().isFinishing());
    }

    @Test
    public void handAwayBeforeJudgingDoesNotLock() {
        startCalibrated();
        // The near reading is sent without draining the looper, so the far reading arrives before
        // any pending judgement runs; nothing is then expected to start.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(proximity).setValues(new float[] {0}).build());
        sense(5);
        assertNull(startedActivity());
    }

    @Test
    public void noLockInCallInLandscapeOrOutsideTheModePackages() {
        startCalibrated();
        // While a call is ringing, a near reading is expected to start nothing.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        sense(0);
        assertNull(startedActivity());
        // Back to idle, so the next check depends only on orientation.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_IDLE);

        // In landscape a near reading starts nothing until landscape lock is turned on in
        // AppSettings.
        RuntimeEnvironment.setQualifiers("+land");
        sense(0);
        assertNull(startedActivity());
        AppSettings.setLandscapeLock(true);
        sense(0);
        assertEquals(TrActivity.class.getName(), startedActivity());
        // Portrait is restored so the lock-mode check below depends only on the mode.
        RuntimeEnvironment.setQualifiers("+port");

        // Mode 1 locks only over a home screen; the running tasks can't be read here.
        AppSettings.setLockMode(1);
        sense(0);
        assertNull(startedActivity());
    }

    @Test
    public void screenOffFarAfterNearWithinFiveSecondsWakesTheScreen() {
        // Swipe wake-up is on, the setting under which a far reading soon after a near one is
        // expected to wake the screen.
        AppSettings.setSwipeWakeup(true);
        startCalibrated();
        // The screen-off broadcast is handled once the looper drains; wake locks are cleared
        // afterwards, so a held lock found later came from the readings.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        ShadowPowerManager.clearWakeLocks();

        sense(0);
        // Two seconds separate near and far, inside the five-second window; the far reading must
        // take a held wake lock and start no overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        sense(5);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNull(startedActivity());
    }

    /** The overlay as the system shows it: focused as soon as it is created (the host's part). */
    private ActivityController<TrActivity> showOverlay() {
        ActivityController<TrActivity> tr = Robolectric.buildActivity(TrActivity.class).create();
        tr.get().onWindowFocusChanged(true);
        return tr.start().resume();
    }

    @Test
    public void overlayFadesInOverTheJudgeDelayThenLocksAndFinishes() {
        // The clock is read before the overlay appears, so the test can check that the lock came
        // no sooner than the clamped judge delay.
        long shown = SystemClock.uptimeMillis();
        ActivityController<TrActivity> tr = showOverlay();
        assertFalse(keyguard.isDeviceLocked());
        ShadowLooper.idleMainLooper(); // runs the fade's frames, advancing the clock
        assertTrue(SystemClock.uptimeMillis() - shown >= AppSettings.getClampedLockScreenJudgeDelay());
        // Full alpha on the container shows that the fade ran to its end before the device locked.
        assertEquals(1f, tr.get().findViewById(R.id.container).getAlpha(), 0f);
        assertTrue(keyguard.isDeviceLocked());
        assertTrue(tr.get().isFinishing());
    }

    @Test
    public void tapOrFocusLossCancelsTheLock() {
        // One overlay is tapped and another loses focus; a second of looper time then lets any
        // pending lock run, and both must finish with the device still unlocked.
        ActivityController<TrActivity> tapped = showOverlay();
        tapped.get().findViewById(R.id.container).performClick();
        ActivityController<TrActivity> left = showOverlay();
        left.get().onWindowFocusChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(tapped.get().isFinishing());
        assertTrue(left.get().isFinishing());
        assertFalse(keyguard.isDeviceLocked());
    }

    @Test
    public void overlayLocksAtOnceWhenTheKeyguardShows() {
        // With the keyguard in restricted input mode, as when it is showing, a plain setup of the
        // overlay must lock and finish without waiting for a fade or for focus.
        shadowOf(keyguard).setinRestrictedInputMode(true);
        ActivityController<TrActivity> tr = Robolectric.buildActivity(TrActivity.class).setup();
        assertTrue(keyguard.isDeviceLocked());
        assertTrue(tr.get().isFinishing());
    }
}
