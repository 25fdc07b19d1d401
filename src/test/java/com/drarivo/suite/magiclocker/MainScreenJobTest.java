/*
 * Opens MainActivity under chosen locales and drives its header controls, checking what each click
 * writes to AppSettings, which icon or background it shows, which service it starts or stops, and
 * whether the lock notification is posted. open sets the default locale before it builds the
 * activity, so the rows that depend on the region follow it; restoreLocale puts the saved locale
 * back after each test. Some clicks save their setting on the screen's own executor, so await
 * polls by sleeping instead of running the looper. The last test sends two broadcasts whose
 * actions are the package name plus a suffix, and checks that the open screen follows the settings
 * they change.
 */
package com.drarivo.suite.magiclocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.drarivo.suite.magiclocker.sys.service.MagicLockerService;
import com.drarivo.suite.magiclocker.utils.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The main settings screen: its rows, switches, seek bar, lock modes and notification toggles. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {
    /**
     * The ID the lock notification is expected to use; notified looks it up in the notification
     * manager's shadow.
     */
    static final int NOTIFICATION_ID = 1000990088;
    private final Locale locale = Locale.getDefault();
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * The default locale is set before the build so the new activity picks its region from it;
     * each call makes a fresh activity, so several can be open in one test.
     */
    static MainActivity open(Locale region) {
        Locale.setDefault(region);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static boolean shown(MainActivity activity, int id) {
        return activity.headerView.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the resource ID the button's current drawable was created from, which tells the on
     * and off slider images apart.
     */
    static int icon(View button) {
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    /** Waits for the screen's settings executor. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Sleeps in 20 ms steps for at most 100 rounds, about two seconds, without running the
        // looper, because the value is written off the main thread; the final assertion fails the
        // test on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * True while a notification with NOTIFICATION_ID is posted.
     */
    boolean notified() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(NOTIFICATION_ID) != null;
    }

    @Test
    public void headerRowsAreBoundAndFollowTheRegion() {
        // Each of these rows and buttons must have a click listener, whatever the region.
        int[] bound = {R.id.view_how_to_use, R.id.txt_feedback, R.id.txt_like, R.id.txt_unlike,
                R.id.txt_uninstall_air_lock_screen, R.id.swipe_wakeup_switch_btn, R.id.btn_share_more,
                R.id.notification_switch_btn, R.id.orientation_switch_btn, R.id.btn_twitter_follow};
        // Simplified Chinese shows its own share and follow controls and hides the rest;
        // Traditional Chinese and US English show the other share buttons and the twitter follow
        // box, and only Traditional Chinese shows the extra feedback box.
        MainActivity cn = open(Locale.SIMPLIFIED_CHINESE);
        for (int id : bound) {
            assertTrue(cn.headerView.findViewById(id).hasOnClickListeners());
        }
        assertTrue(shown(cn, R.id.btn_share_weixin) && shown(cn, R.id.btn_share_weixin_pyq) && shown(cn, R.id.btn_share_weibo));
        assertFalse(shown(cn, R.id.btn_share_facebook) || shown(cn, R.id.btn_share_twitter));
        assertTrue(shown(cn, R.id.txt_follow_nice_app_wechat));
        assertFalse(shown(cn, R.id.box_twitter_follow) || shown(cn, R.id.box_lan_tw_feedback));

        MainActivity tw = open(Locale.TRADITIONAL_CHINESE);
        assertTrue(shown(tw, R.id.btn_share_facebook) && shown(tw, R.id.btn_share_twitter));
        assertFalse(shown(tw, R.id.btn_share_weixin) || shown(tw, R.id.txt_follow_nice_app_wechat));
        assertTrue(shown(tw, R.id.box_twitter_follow) && shown(tw, R.id.box_lan_tw_feedback));

        MainActivity en = open(Locale.US);
        assertTrue(shown(en, R.id.btn_share_twitter) && shown(en, R.id.box_twitter_follow));
        assertFalse(shown(en, R.id.box_lan_tw_feedback) || shown(en, R.id.btn_share_weibo));
    }

    @Test
    public void lockSwitchSavesNotifiesAnimatesAndDrivesTheService() {
        // With swipe wake-up off, the lock switch alone decides whether the service runs, so its
        // clicks must stop and then start it.
        AppSettings.setSwipeWakeup(false);
        MainActivity activity = open(Locale.US);
        View lockSwitch = activity.headerView.findViewById(R.id.swh_magic_lock);
        // Services started while the screen opened are cleared, so the started-service check below
        // sees only the click's effect.
        shadowOf(app).clearStartedServices();

        // The first click turns the lock off: it must save off, post the notification and stop the
        // service.
        lockSwitch.performClick();
        assertFalse(AppSettings.isLockOnOff());
        assertTrue(notified());
        assertEquals(MagicLockerService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // 1600 ms lets the background colour animation finish before the list's colour is
        // compared.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals(app.getResources().getColor(R.color.setting_disabled_bg),
                ((ColorDrawable) activity.listView.getBackground()).getColor());

        lockSwitch.performClick();
        assertTrue(AppSettings.isLockOnOff());
        assertEquals(MagicLockerService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals(app.getResources().getColor(R.color.setting_bg),
                ((ColorDrawable) activity.listView.getBackground()).getColor());
    }

    @Test
    public void swipeNotificationAndLandscapeToggles() {
        // The lock is off here, so swipe wake-up alone decides whether the service is stopped or
        // started.
        AppSettings.setLockOnOff(false);
        MainActivity activity = open(Locale.US);
        View swipe = activity.headerView.findViewById(R.id.swipe_wakeup_switch_btn);
        View notification = activity.headerView.findViewById(R.id.notification_switch_btn);
        View landscape = activity.headerView.findViewById(R.id.orientation_switch_btn);
        shadowOf(app).clearStartedServices();

        swipe.performClick();
        assertFalse(AppSettings.getSwipeWakeup());
        assertEquals(R.drawable.common_smallslider_off, icon(swipe));
        assertTrue(notified());
        assertNotNull(shadowOf(app).getNextStoppedService());
        swipe.performClick();
        assertTrue(AppSettings.getSwipeWakeup());
        assertEquals(R.drawable.common_smallslider_on, icon(swipe));
        assertNotNull(shadowOf(app).getNextStartedService());

        // The notification toggle removes the posted notification and puts it back.
        notification.performClick();
        assertFalse(AppSettings.getLockNotification());
        assertEquals(R.drawable.common_smallslider_off, icon(notification));
        assertFalse(notified());
        notification.performClick();
        assertTrue(AppSettings.getLockNotification() && notified());
        assertEquals(R.drawable.common_smallslider_on, icon(notification));

        // Inverted icon: landscape lock on shows the "off" slider.
        assertEquals(R.drawable.common_smallslider_on, icon(landscape));
        landscape.performClick();
        assertTrue(AppSettings.getLandscapeLock());
        assertEquals(R.drawable.common_smallslider_off, icon(landscape));
    }

    @Test
    public void delaySnapsAndSavesLockModesSaveAndWhiteListOpens() throws InterruptedException {
        MainActivity activity = open(Locale.US);
        SeekBar seekBar = activity.headerView.findViewById(R.id.delay_seekbar);
        // The seek bar starts at 500; on release it snaps, 727 to 725 and 1249 to 1250.
        assertEquals(500, seekBar.getProgress());
        seekBar.setProgress(727);
        // Releasing the thumb is simulated by calling onStopTrackingTouch on the registered
        // listener; the snapped value is saved off the main thread, so the check goes through
        // await.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(725, seekBar.getProgress());
        await(() -> AppSettings.getLockScreenJudgeDelay() == 725);
        seekBar.setProgress(1249);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        await(() -> AppSettings.getLockScreenJudgeDelay() == 1250);

        // The three radios map to lock modes 1, 2 and 3 in order; after the last, the white-list
        // radio, the white-list screen must start once the looper runs.
        int[] modes = {R.id.radio_lock_mode_launcher, R.id.radio_lock_mode_all, R.id.radio_lock_mode_white_list};
        for (int i = 0; i < 3; i++) {
            activity.headerView.findViewById(modes[i]).performClick();
            int mode = i + 1;
            await(() -> AppSettings.getLockMode() == mode);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(SettingWhiteListAppActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationTogglesFlipSettingsAndTheOpenScreenFollows() {
        MainActivity activity = open(Locale.US);
        View lockSwitch = activity.headerView.findViewById(R.id.swh_magic_lock);
        View swipe = activity.headerView.findViewById(R.id.swipe_wakeup_switch_btn);
        assertFalse(((android.widget.CompoundButton) lockSwitch).isChecked());

        // Each broadcast flips its setting from outside the screen; the lock switch's checked
        // state is the inverse of isLockOnOff, so turning the lock off shows it checked.
        app.sendBroadcast(new Intent(app.getPackageName() + "_switch_setting_receiver"));
        ShadowLooper.idleMainLooper();
        assertFalse(AppSettings.isLockOnOff());
        assertTrue(((android.widget.CompoundButton) lockSwitch).isChecked());

        // The swipe broadcast also updates the open screen's icon and stops the service.
        app.sendBroadcast(new Intent(app.getPackageName() + "_switch_wakeup_setting_receiver"));
        ShadowLooper.idleMainLooper();
        assertFalse(AppSettings.getSwipeWakeup());
        assertEquals(R.drawable.common_smallslider_off, icon(swipe));
        assertEquals(MagicLockerService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
