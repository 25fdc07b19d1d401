/*
 * Robolectric tests for the whitelist settings screen. The first test installs three fake packages
 * in the shadow package manager and saves one as whitelisted. It then builds the activity and
 * waits for its adapter to fill, checks and clicks rows and the group's select-all, and pauses the
 * screen. Pausing writes the final choice to AppSettings and LockController.whitelist. The second
 * test flips the lock switch setting, broadcasts the settings change and checks the root
 * background colour each time.
 */
package com.drarivo.suite.magiclocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.garvinex.library.core.dialog.LoadingDialog;
import com.drarivo.suite.magiclocker.lockcontrol.LockController;
import com.drarivo.suite.magiclocker.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Job 3: choosing the whitelist apps. */
@RunWith(RobolectricTestRunner.class)
public class WhiteListJobTest {

    /**
     * The application whose package manager install() fills, and which the second test broadcasts
     * through.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The label is set to the package name, so row() can find an app's row by its shown text.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The row the list shows for an app (in its only group). */
    private View row(ExpandableListView list, String packageName) {
        // Only rows currently attached as children are scanned, so relayout() must run after any
        // change to the list's data, or a row is reported as not shown. Children without the name
        // view, such as a group header, give null and are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            View name = child.findViewById(R.id.txt_app_name);
            if (name != null && packageName.equals(((android.widget.TextView) name).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError(packageName + " not shown");
    }

    /**
     * Forces a measure and layout pass at a fixed 480 by 4000 pixels, tall enough for every row of
     * the three apps to be attached as a child, which row() depends on.
     */
    private void relayout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    private boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.chk_app)).isChecked();
    }

    @Test
    public void appsLoadBehindDialogAndTheChosenOnesAreSavedOnLeaving() throws Exception {
        install("com.example.alpha");
        install("com.example.beta");
        install("com.example.gamma");
        AppSettings.setWhiteListApps(Arrays.asList("com.example.beta"));

        ActivityController<SettingWhiteListAppActivity> screen =
                Robolectric.buildActivity(SettingWhiteListAppActivity.class).setup();
        SettingWhiteListAppActivity activity = screen.get();
        // The apps load off the main thread. The loop polls at most 500 times, about 5 seconds of
        // sleeps, and idles the main looper each time so posted results reach the adapter. It
        // stops once a group exists.
        for (int i = 0; i < 500 && activity.adapter.getGroupCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The loading dialog must be the latest dialog shown, and dismissed once loading has
        // finished.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.list_view);
        relayout(list);
        // Beta starts checked because it was saved to the whitelist before the screen opened.
        assertFalse(checked(row(list, "com.example.alpha")));
        assertTrue(checked(row(list, "com.example.beta")));

        row(list, "com.example.alpha").performClick();
        assertTrue(checked(row(list, "com.example.alpha")));
        // The comparison keeps order, so it also requires alpha to come before beta in
        // selectedPackages.
        assertEquals(Arrays.asList("com.example.alpha", "com.example.beta"), activity.selectedPackages);

        // The group's select-all: first checks every app, then unchecks them all.
        View group = list.getChildAt(0);
        // Clicking the group at position 0 selects every app. Rows are rebuilt afterwards, so the
        // list is laid out again before they are read.
        list.performItemClick(group, 0, list.getItemIdAtPosition(0));
        relayout(list);
        assertTrue(checked(row(list, "com.example.gamma")));
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.chk_select_all)).isChecked());
        // A second click on the group, now with every app checked, unchecks them all.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        relayout(list);
        assertFalse(checked(row(list, "com.example.beta")));
        row(list, "com.example.gamma").performClick();

        // Pausing is what saves: after select-all, unselect-all and one click, only gamma must
        // remain, both in settings and in the lock controller.
        screen.pause();
        assertEquals(Arrays.asList("com.example.gamma"), AppSettings.getWhiteListApps());
        assertTrue(LockController.whitelist.contains("com.example.gamma"));
        assertFalse(LockController.whitelist.contains("com.example.beta"));
    }

    @Test
    public void backgroundFollowsTheLockSwitch() {
        SettingWhiteListAppActivity activity =
                Robolectric.buildActivity(SettingWhiteListAppActivity.class).setup().get();
        View root = activity.findViewById(R.id.setting_root_box);
        AppSettings.setLockOnOff(false);
        // The action is the fixed prefix followed by the app's package name. Idling the main
        // looper lets the broadcast reach the activity before the colour is read.
        app.sendBroadcast(new Intent("_switch_setting_broadcast" + app.getPackageName()));
        ShadowLooper.idleMainLooper();
        // The background must be a ColorDrawable; any other drawable makes this cast throw.
        assertEquals(app.getResources().getColor(R.color.setting_disabled_bg),
                ((ColorDrawable) root.getBackground()).getColor());
        AppSettings.setLockOnOff(true);
        app.sendBroadcast(new Intent("_switch_setting_broadcast" + app.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getResources().getColor(R.color.setting_bg),
                ((ColorDrawable) root.getBackground()).getColor());
    }
}
