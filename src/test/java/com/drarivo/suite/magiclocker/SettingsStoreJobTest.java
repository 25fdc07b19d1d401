/*
 * Checks that values written through AppSettings are what later reads and the application's start
 * see. The lock and swipe-wakeup switches decide whether NiceMagicLockerApplication.onCreate
 * starts MagicLockerService. The proximity range counts only once both of its ends are stored, and
 * a Twitter token comes back whole. The permission-setup dialog stops appearing once it has been
 * acted on. Robolectric has already run the application's onCreate once before each test body
 * starts.
 */
package com.drarivo.suite.magiclocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.ViewGroup;

import com.drarivo.suite.magiclocker.application.NiceMagicLockerApplication;
import com.drarivo.suite.magiclocker.sys.service.MagicLockerService;
import com.drarivo.suite.magiclocker.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import twitter4j.auth.AccessToken;

/**
 * The settings store behind AppSettings: what one run stores, the next run reads.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreJobTest {

    /**
     * onCreate is called again by hand after each change so that the stored switches are read
     * afresh. With both switches off nothing starts, and turning swipe-wakeup back on by itself is
     * enough to start the service again.
     */
    @Test
    public void storedSwitchesDecideWhetherAppStartRunsTheLocker() {
        NiceMagicLockerApplication app = (NiceMagicLockerApplication) RuntimeEnvironment.getApplication();
        // Nothing stored yet: the lock counts as on, so the start ran the locker service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MagicLockerService.class.getName(), started.getComponent().getClassName());

        AppSettings.setLockOnOff(false);
        AppSettings.setSwipeWakeup(false);
        app.onCreate();
        assertNull(shadowOf(app).getNextStartedService());

        AppSettings.setSwipeWakeup(true);
        app.onCreate();
        assertEquals(MagicLockerService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Setting only the maximum leaves hasProximityRange false, so a half-done calibration doesn't
     * count; the token is then written and read back through AppSettings.
     */
    @Test
    public void calibrationAndTwitterSignInCountOnlyOnceStored() {
        assertFalse(AppSettings.hasProximityRange());
        AppSettings.setProximityMaxValue(5f);
        assertFalse(AppSettings.hasProximityRange());
        AppSettings.setProximityMinValue(0f);
        assertTrue(AppSettings.hasProximityRange());
        assertEquals(5f, AppSettings.getProximityMaxValue(), 0f);

        assertNull(AppSettings.getTwitterAccessToken());
        // twitter4j's AccessToken reads the user id from the digits before the first dash of the
        // token, which is why 4242 is expected below.
        AppSettings.setTwitterAccessToken(new AccessToken("4242-token", "secret"));
        AccessToken stored = AppSettings.getTwitterAccessToken();
        assertEquals("4242-token", stored.getToken());
        assertEquals("secret", stored.getTokenSecret());
        assertEquals(4242L, stored.getUserId());
    }

    /**
     * Registers an activity that answers the permission-editor action, so the app finds that
     * editor present. The test then checks the dialog, the settings screen it opens and the guide
     * window shown after it. Last, it checks that a second launch shows no dialog.
     */
    @Test
    public void miuiSetupIsAskedUntilDoneAndOpensAppDetails() {
        Application app = RuntimeEnvironment.getApplication();
        // MIUI: its permission editor is there.
        ComponentName permEditor = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.PermEditor");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(permEditor);
        IntentFilter filter = new IntentFilter("miui.intent.action.APP_PERM_EDITOR");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(permEditor, filter);

        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Drops the activities MainActivity started during setup, so the next read is the one the
        // button causes.
        shadowOf(app).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Half a second later the auto-launch guide shows over the settings; a tap closes it.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideWindowActivity.class.getName(), guide.getComponent().getClassName());
        // The guide intent that was read from the queue is passed in, so the window is built the
        // way the app launched it.
        GuideWindowActivity window = Robolectric.buildActivity(GuideWindowActivity.class, guide).setup().get();
        ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(window.isFinishing());

        // reset clears the remembered latest dialog, so the null below means the second
        // MainActivity showed none; otherwise the earlier dialog would still be returned.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
