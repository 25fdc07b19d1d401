/*
 * Checks which store the rate action opens. The test clicks LikeClickListener for a built
 * MainActivity and reads the VIEW intent it starts, after registering store activities in
 * Robolectric's package manager. For each choice it asserts the target package and the data URI.
 * The store named by the build's channel is checked first, and the store of the phone's ROM
 * second.
 */
package com.drarivo.suite.magiclocker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * "Rate us": MainActivity.openStoreDetail picks the store by the build's channel (UMENG_CHANNEL),
 * then by the phone's ROM.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreChoiceJobTest {
    private static final String PKG = "com.drarivo.suite.magiclocker";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers an activity in storePackage that answers VIEW intents with the given scheme, which
     * is what makes that store count as installed; the activity's class name only needs to be
     * unique within the package.
     */
    private void installStore(String storePackage, String scheme) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName details = new ComponentName(storePackage, storePackage + ".Details");
        pm.addActivityIfNotPresent(details);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(details, filter);
    }

    /**
     * Clicks the rate action directly and returns the intent it started, or null if it started
     * none.
     */
    private Intent rate(MainActivity activity) {
        new LikeClickListener(activity).onClick(null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertOpened(Intent opened, String storePackage, String uri) {
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(storePackage, opened.getPackage());
        assertEquals(uri, opened.getDataString());
    }

    @Test
    public void channelStoreComesFirst() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the intents started while the activity was set up, so rate() reads only the store
        // intent.
        shadowOf(app).clearNextStartedActivities();
        installStore("com.meizu.mstore", "mstore");
        installStore("com.android.vending", "market");
        // The manifest's channel google_play: Google Play, even in China on a Flyme phone.
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme 6.1.0.0A");
        Locale locale = Locale.getDefault();
        // The default locale is shared by the whole process, so it is put back in finally to keep
        // it from reaching later tests.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        try {
            assertOpened(rate(activity), "com.android.vending", "market://details?id=" + PKG);
        } finally {
            Locale.setDefault(locale);
        }

        // A build for the Amazon channel opens the Amazon store by its own link.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PKG)
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "amazon");
        // The channel is changed on the same activity and the next click follows it, so the
        // channel is read again on each click.
        installStore("com.amazon.venezia", "amzn");
        assertOpened(rate(activity), "com.amazon.venezia", "amzn://apps/android?p=" + PKG);
    }

    @Test
    public void flymeStoreWhenChannelStoreIsMissing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        installStore("com.meizu.mstore", "mstore");
        installStore("com.xiaomi.market", "market");
        // No Google Play: on Flyme the Meizu store, else the first installed known store.
        assertOpened(rate(activity), "com.xiaomi.market", "market://details?id=" + PKG);
        // Only the ROM string changes between the two clicks, so the ROM alone moves the choice to
        // its own store and that store's link form.
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme 6.1.0.0A");
        assertOpened(rate(activity), "com.meizu.mstore", "mstore:http://app.meizu.com/phone/apps/" + PKG);
    }
}
