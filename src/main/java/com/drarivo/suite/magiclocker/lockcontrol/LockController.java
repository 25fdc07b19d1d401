/*
 * Turns proximity-sensor readings into screen actions. recordVectorValue calibrates a max and min
 * reading, and signalLockScreen collects readings and posts a DelayedSignalTask that decides
 * whether to open TrActivity. signalWakeUp wakes the screen when a reading rises above the first
 * one within five seconds. Readings live in two static lists, one of them shared with that task,
 * and delayed work runs through one static main-looper handler. The remaining methods cover
 * device-admin locking, wake locks, running-task queries, uninstalling, and a whitelist built from
 * home launchers plus saved apps.
 */
package com.drarivo.suite.magiclocker.lockcontrol;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.garvinex.library.core.log.LogUtils;
import com.drarivo.suite.magiclocker.ReGrantLockPermActivity;
import com.drarivo.suite.magiclocker.TrActivity;
import com.drarivo.suite.magiclocker.application.NiceMagicLockerApplication;
import com.drarivo.suite.magiclocker.receiver.ScreenLockDeviceAdminReceiver;
import com.drarivo.suite.magiclocker.utils.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LockController {

    private static final String tag = LockController.class.getSimpleName();
    /**
     * Readings of the current lock sequence, shared with DelayedSignalTask, which checks them and
     * then clears the list.
     */
    static List<Float> signalValues = Collections.synchronizedList(new ArrayList<Float>());
    /**
     * Holds at most one sample, the first reading of a wake sequence, because signalWakeUp never
     * appends while it is non-empty.
     */
    private static List<SignalSample> timedSignals = Collections.synchronizedList(new ArrayList<SignalSample>());
    /**
     * Bound to the main looper, so DelayedSignalTask and WakeLockReleaser run on the main thread
     * whatever thread posted them.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Rebuilt by refreshWhitelist as home-screen packages followed by the saved apps, so a package
     * in both lists appears twice.
     */
    public static List<String> whitelist = new ArrayList<String>();
    public static List<String> homePackages = new ArrayList<String>();

    /**
     * Calibration: the first reading is stored as a temporary value, and the next reading that
     * differs becomes max or min, with the stored value taking the other role. For example, temp 0
     * then 5 gives max 5 and min 0. An equal reading changes nothing, and once AppSettings reports
     * a range, readings are ignored.
     */
    public static void recordVectorValue(float v) {
        if (!AppSettings.hasProximityRange()) {
            if (AppSettings.hasProximityTempValue()) {
                float temp_v = AppSettings.getProximityTempValue();
                if (v > temp_v) {
                    // v 为最大值
                    AppSettings.setProximityMaxValue(v);
                    AppSettings.setProximityMinValue(temp_v);
                } else if (temp_v > v) {
                    // temp_v 为最大值
                    AppSettings.setProximityMaxValue(temp_v);
                    AppSettings.setProximityMinValue(v);
                }
            } else {
                AppSettings.setProximityTempValue(v);
            }
        }
    }

    /**
     * Synchronized on the class so that two concurrent readings cannot both see an empty list and
     * post two checks.
     */
    public static synchronized void signalLockScreen(Float v) {
        LogUtils.log("t", "to lock screen v = " + v);
        float max = AppSettings.getProximityMaxValue();
        // A sequence cannot start with a reading equal to max: with max 5, a first reading of 5 is
        // dropped, while a first reading of 0 starts one.
        if (v == max && signalValues.isEmpty()) {
            LogUtils.log(tag, "max value deny when signal vector is empty");
            return;
        }

        int gestureMode = AppSettings.getLockGestureMode();

        if (signalValues.isEmpty()) {
            LogUtils.log(tag, "Empty signal accept new value :" + v);
            signalValues.add(v);
            String packageName = getPreviousPackageName();
            // Waits 500 ms when the keyguard restricts input or the second task's package is
            // com.drarivo.suite.lockscreen; otherwise 0 ms, which still defers the check until the
            // main looper reaches it.
            int delay = ((KeyguardManager) NiceMagicLockerApplication.getInstance().getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode() ||
                    "com.drarivo.suite.lockscreen".equals(packageName) ? 500 : 0;
            handler.postDelayed(new DelayedSignalTask(gestureMode, max), delay);
        } else {
            LogUtils.log(tag, "Signal with size = " + signalValues.size() + " accept new value :" + v);
            // Mode 1 keeps every reading, though launchIfStillNear looks only at the last. Mode 2
            // drops a reading equal to the previous one, so 0,5,5,0,5 is stored as 0,5,0,5. Other
            // modes store nothing after the first reading.
            switch (gestureMode) {
                case 1:
                    signalValues.add(v);
                    break;
                case 2:
                    if (v.floatValue() != signalValues.get(signalValues.size() - 1))
                        signalValues.add(v);
                    break;
            }
        }
    }

    /**
     * ACTION_UNINSTALL_PACKAGE asks the system to remove the package named in the package: URI;
     * NEW_TASK is required because the start comes from the application context.
     */
    public static void uninstallPackage(String pkgName) {
        Uri packageURI = Uri.parse("package:" + pkgName);
        Intent uninstallIntent =
                new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageURI);
        Context context = NiceMagicLockerApplication.getInstance().getApplicationContext();
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(uninstallIntent);
    }

    public static void setWhitelist(List<String> whiteListPkgs) {
        AppSettings.setWhiteListApps(whiteListPkgs);

        refreshWhitelist();
    }

    public static boolean isCalibrated() {
        return AppSettings.hasProximityRange();
    }

    /**
     * Starts TrActivity with FLAG_ACTIVITY_NEW_TASK, which is required when starting from the
     * application context rather than from an activity.
     */
    public static void launchTrActivity() {

        Context c = NiceMagicLockerApplication.getInstance().getApplicationContext();

        // getTopPackageName returns null when the running tasks can't be read: counted as another app.
        if (!c.getPackageName().equals(LockController.getTopPackageName())) {
            c.sendBroadcast(new Intent("FinishActivity_" + c.getPackageName()));
        }

        Intent intent = new Intent(c, TrActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    /**
     * Wakes the screen when a later reading, within 5000 ms of the first accepted one, is greater
     * than it. For example, first 0 at time t then 5 at t+2000 wakes, while 5 at t+6000 only
     * resets.
     */
    public static synchronized void signalWakeUp(Float v) {
        LogUtils.log("tag", "to wake up value = " + v);
        float max = AppSettings.getProximityMaxValue();
        if (v == max && timedSignals.isEmpty()) {
            LogUtils.log(tag, "max value deny when signal vector is empty");
            return;
        }

        if (timedSignals.isEmpty()) {
            LogUtils.log(tag, "Empty signal accept new value :" + v);
            SignalSample sampleSignal = new SignalSample(v, System.currentTimeMillis());
            timedSignals.add(sampleSignal);
        } else {

            SignalSample firstSample = timedSignals.get(0);
            float firstSignal = firstSample.value;
            long firstTimestamp = firstSample.timestamp;

            long currentTime = System.currentTimeMillis();
            // The late reading is discarded along with the old sample instead of starting a new
            // sequence.
            if (currentTime - firstTimestamp > 5 * 1000) {
                LogUtils.log("tag", "more than 5 seconds");
                timedSignals.clear();
            } else {
                // A reading not greater than the first leaves the sample in place, so the window
                // keeps counting from the first reading.
                if (firstSignal < v) {
                    timedSignals.clear();
                    LockController.wakeScreen();
                }
            }
        }
    }

    /**
     * DevicePolicyManager.lockNow throws a SecurityException unless this app is an active device
     * admin. Any failure opens ReGrantLockPermActivity instead, and a failure to start that
     * activity is only printed.
     */
    public static void lockScreenNow() {
        final Context appContext = NiceMagicLockerApplication.getInstance().getApplicationContext();

        DevicePolicyManager dpm = (DevicePolicyManager) appContext.getSystemService(Context.DEVICE_POLICY_SERVICE);

        try {
            dpm.lockNow();
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                Intent intent = new Intent(appContext, ReGrantLockPermActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            } catch (Throwable t1) {
                t1.printStackTrace();
            }
        }
    }

    /**
     * Launches when the newest reading is below the max captured at posting time: with max 5,
     * readings 0 launch, while readings 0,5 do not. signalLockScreen adds the first reading before
     * posting the task that calls this.
     */
    static void launchIfStillNear(float max) {
        if (signalValues.get(signalValues.size() - 1) < max) {
            LockController.launchTrActivity();
        }
    }

    /**
     * Collects packages whose activities resolve ACTION_MAIN with CATEGORY_HOME. A null query
     * result gives an empty list, and a package with several home activities appears once per
     * activity.
     */
    public static List<String> getHomePackages() {
        Context c = NiceMagicLockerApplication.getInstance().getApplicationContext();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        List<ResolveInfo> homes =
                com.garvinex.library.common.packages.PackageUtils.queryIntentActivities(c, intent);
        List<String> packageNames = new ArrayList<String>();
        if (homes != null)
            for (ResolveInfo info : homes) {
                packageNames.add(info.activityInfo.packageName);
            }
        return packageNames;
    }

    /**
     * Returns the package of the top activity of the most recent task, or null when the query
     * throws, including when the task list is empty.
     */
    public static String getTopPackageName() {
        String topPackageName = null;

        try {
            ActivityManager am = (ActivityManager) NiceMagicLockerApplication.getInstance().getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
            topPackageName = taskInfos.get(0).topActivity.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topPackageName;
    }

    /**
     * Returns the second task's top package. The tasks are queried twice, so if the second query
     * returns fewer tasks, the index exception is caught and null returned, as with fewer than two
     * tasks.
     */
    public static String getPreviousPackageName() {
        String previousPkgName = null;
        try {
            ActivityManager am = (ActivityManager) NiceMagicLockerApplication.getInstance().getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (am.getRunningTasks(2).size() > 1)
                previousPkgName = am.getRunningTasks(2).get(1).topActivity.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return previousPkgName;
    }

    /**
     * Clears first so that repeated calls do not accumulate entries.
     */
    public static void refreshWhitelist() {
        whitelist.clear();
        whitelist.addAll(getHomePackages());
        whitelist.addAll(AppSettings.getWhiteListApps());
    }

    public static void refreshHomePackages() {
        homePackages.clear();
        homePackages.addAll(getHomePackages());
    }

    public static void wakeScreen() {
        LogUtils.log("tag", "to wake up");
        PowerManager pm = (PowerManager) NiceMagicLockerApplication.getInstance().getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire rather than only keeping it on.
        // Each call acquires a separate lock, which is released 10000 ms later on the main
        // handler.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "wake_lock");
        wl.acquire();
        handler.postDelayed(new WakeLockReleaser(wl), 10000);
    }

    public static void removeDeviceAdmin() {
        Context appContext = NiceMagicLockerApplication.getInstance().getApplicationContext();
        DevicePolicyManager dpm = (DevicePolicyManager) appContext.getSystemService(Context.DEVICE_POLICY_SERVICE);

        dpm.removeActiveAdmin(new ComponentName(appContext, ScreenLockDeviceAdminReceiver.class));
    }

    /**
     * Device admin is removed first because Android blocks uninstalling an app while it is an
     * active device admin.
     */
    public static void uninstallSelf() {
        Context appContext = NiceMagicLockerApplication.getInstance().getApplicationContext();

        if (AppSettings.isDeviceAdminActive(appContext)) {
            removeDeviceAdmin();
        }

        uninstallPackage(appContext.getPackageName());
    }

    static void checkPatternAndLaunch() {
        LogUtils.log(tag, signalValues.toString());
        // Needs exactly four readings, each pair rising: 0,5,0,5 launches, while 0,5,0 and
        // 0,5,0,5,0 do not.
        if (signalValues.size() == 4) {
            if (signalValues.get(0) < signalValues.get(1) &&
                    signalValues.get(2) < signalValues.get(3)) {
                LockController.launchTrActivity();
            }
        }
    }
}
