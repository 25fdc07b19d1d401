/*
 * Checks the main screen's header banner pager and its recommended-apps list, opening MainActivity
 * through MainScreenJobTest.open and installing packages and stores through MainShareJobTest's
 * helpers. The static helpers move the main looper's clock forward, run the pager's computeScroll
 * by hand, read the selected indicator dot and fetch a banner's view from the adapter. The pager
 * loops: its adapter holds a copy of the last banner before the first and a copy of the first
 * after the last, so two banners give four pages, with the real ones at positions 1 and 2. The
 * recommended-apps test serves online config and an app list from the shared server and waits for
 * replies that arrive on background threads. After each test the default locale and
 * ApkDownloader's static instance are reset.
 */
package com.drarivo.suite.magiclocker;

import static com.drarivo.suite.magiclocker.MainScreenJobTest.open;
import static com.drarivo.suite.magiclocker.MainShareJobTest.install;
import static com.drarivo.suite.magiclocker.MainShareJobTest.installStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.drarivo.suite.magiclocker.download.ApkDownloader;
import com.drarivo.suite.magiclocker.utils.AppSettings;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The header banners (auto-advance, wrap, touch pause, click) and the recommended apps. */
@RunWith(RobolectricTestRunner.class)
public class MainBannerJobTest {
    /**
     * The default locale is captured when the test instance is built, so restoreLocale can put it
     * back after tests that change it.
     */
    private final Locale locale = Locale.getDefault();
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
        // ApkDownloader keeps a static instance; clearing it keeps one test's downloader from
        // carrying into the next.
        ReflectionHelpers.setStaticField(ApkDownloader.class, "instance", null);
    }

    /**
     * Moves the main looper's clock forward by the given time, so delayed posts such as the banner
     * auto-advance fire.
     */
    static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Lets a page change settle. Robolectric draws no frames, so the test runs the pager's
     * computeScroll as each frame would once the 350 ms scroll is over.
     */
    static void settle(MainActivity activity) {
        advance(400);
        // The page change, including any jump off a copy page, is expected to have happened once
        // these two computeScroll calls have run.
        activity.headerPager.computeScroll();
        activity.headerPager.computeScroll();
    }

    /**
     * Returns the index of the first selected dot under the indicator, or -1 when none is
     * selected.
     */
    static int selectedIndicator(MainActivity activity) {
        LinearLayout indicator = activity.headerView.findViewById(R.id.indicator);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            if (indicator.getChildAt(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    static void touch(View view, int action) {
        // Builds one event at (10, 10) with zero down and event times and sends it through the
        // view's normal dispatch, so the pager's touch handling sees it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    /** Runs the main looper until done (the app's network replies come on background threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds, before the final assertion fails the
        // test; each round drains the main looper so replies posted back from background threads
        // get handled.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The shown banner at the pager's position (the adapter hands back the page it made). */
    static View page(MainActivity activity, int position) {
        // instantiateItem hands back the existing fragment for that position; the banner is taken
        // as the parent of its header_ad_btn.
        Fragment fragment = (Fragment) activity.headerPager.getAdapter()
                .instantiateItem(activity.headerPager, position);
        return (View) fragment.getView().findViewById(R.id.header_ad_btn).getParent();
    }

    @Test
    public void bannersAdvanceWrapPauseAndOpenTheStoreOrDownload() {
        // One promoted app whose download link uses the ftp scheme, which the download service is
        // expected to refuse later in the test.
        AppSettings.setPromoteJson("[{\"packageName\":\"com.garvinex.suite.days\",\"downloadUrl\":\"ftp://apps.example/days.apk\"}]");
        MainActivity activity = open(Locale.US);
        LinearLayout indicator = activity.headerView.findViewById(R.id.indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // Two dots and four pages: two banners plus a copy at each end; the pager starts on
        // position 1, the first real banner, with dot 0 selected.
        assertEquals(2, indicator.getChildCount());
        assertEquals(4, activity.headerPager.getAdapter().getCount());
        assertEquals(1, activity.headerPager.getCurrentItem());
        assertEquals(0, selectedIndicator(activity));

        // Five seconds of idle time brings one auto-advance, moving the pager to position 2 and
        // the selection to dot 1.
        advance(5000);
        assertEquals(2, activity.headerPager.getCurrentItem());
        assertEquals(1, selectedIndicator(activity));
        // The slide overshoots its page a little, then settles on it.
        int farthest = 0;
        // Eight 50 ms steps cover the slide; farthest keeps the largest scroll seen, which must be
        // beyond where the pager comes to rest.
        for (int i = 0; i < 8; i++) {
            advance(50);
            activity.headerPager.computeScroll();
            farthest = Math.max(farthest, activity.headerPager.getScrollX());
        }
        assertTrue(farthest > activity.headerPager.getScrollX());
        // Past the last app comes the copy of the first: once there, the pager jumps to the first.
        advance(5000);
        // Dot 0 is selected as soon as the pager reaches the copy, before the jump back to
        // position 1 has settled.
        assertEquals(0, selectedIndicator(activity));
        settle(activity);
        assertEquals(1, activity.headerPager.getCurrentItem());
        // A swipe back onto the copy of the last app jumps to the last.
        activity.headerPager.setCurrentItem(0, true);
        settle(activity);
        assertEquals(2, activity.headerPager.getCurrentItem());
        assertEquals(1, selectedIndicator(activity));

        // Holding a touch down pauses the auto-advance: 12 seconds, more than two five-second
        // periods, leave the page at 2; after the cancel, the next advance wraps through the copy
        // to position 1.
        touch(activity.headerPager, MotionEvent.ACTION_DOWN);
        advance(12000);
        assertEquals(2, activity.headerPager.getCurrentItem());
        touch(activity.headerPager, MotionEvent.ACTION_CANCEL);
        advance(5000);
        settle(activity);
        assertEquals(1, activity.headerPager.getCurrentItem());

        // ZUI Days (page 2): no store here, so the saved download is offered; with a store, it opens.
        advance(5000);
        // One more advance puts the pager on position 2, the promoted app; with no store
        // installed, clicking it must show the download_now dialog.
        View banner = page(activity, 2);
        banner.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.download_now), shadowOf(dialog).getMessage().toString());
        // A link the download service refuses opens in the in-app browser instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setStaticField(ApkDownloader.class, "instance", null);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("ftp://apps.example/days.apk", shadowOf(app).getNextStartedActivity().getStringExtra("URL"));
        // Once a store that handles market links is installed, the same banner opens that store's
        // details page for the banner's package.
        installStore("com.android.vending");
        banner.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.garvinex.suite.days", store.getDataString());
    }

    @Test
    public void simplifiedChineseFetchesRecommendedAppsAndOffersThem() throws InterruptedException {
        // The shared server is reset so only this test's paths are served; the online config turns
        // the header ad on, and the test waits until the config read back says true.
        StandInServer server = StandInServer.shared();
        server.reset();
        server.serve("/online_config.json", "application/json", "{\"is_show_header_ad\":\"true\"}");
        MobclickAgent.updateOnlineConfig(app);
        await(() -> "true".equals(MobclickAgent.getConfigParams(app, "is_show_header_ad")));
        // A saved list of two apps; once the fetch completes, the test expects it to be replaced
        // by the fetched JSON.
        AppSettings.setPromoteJson("[{\"packageName\":\"com.example.one\",\"imageUrl\":\"\"},"
                + "{\"packageName\":\"com.example.two\",\"imageUrl\":\"\"}]");
        // Four fetched apps, one of which is installed before the screen opens; the other three
        // must be kept in order, so index 1 is five, and the pager holds three banners plus two
        // copies, five pages.
        String json = "[{\"packageName\":\"com.example.four\",\"name\":\"Four\",\"imageUrl\":\"\"},"
                + "{\"packageName\":\"com.example.installed\",\"name\":\"Installed\"},"
                + "{\"packageName\":\"com.example.five\",\"name\":\"Five\",\"imageUrl\":\"\"},"
                + "{\"packageName\":\"com.example.six\",\"name\":\"Six\",\"imageUrl\":\"\"}]";
        server.serve("/recommend_apps.json", "application/json", json);
        install("com.example.installed");
        // One saved app store entry, which the locker button is expected to use once that store is
        // installed near the end.
        AppSettings.setAppStoreJson("[{\"title\":\"Mi\",\"packageName\":\"com.xiaomi.market\",\"description\":\"com.xiaomi.market\"}]");

        MainActivity activity = open(Locale.SIMPLIFIED_CHINESE);
        // Waiting on recommendApps runs the looper until the fetched list has been applied.
        await(() -> activity.recommendApps.size() == 3);
        assertEquals(json, AppSettings.getPromoteJson());
        assertEquals("com.example.five", activity.recommendApps.get(1).packageName);
        assertEquals(5, activity.headerPager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) activity.headerView.findViewById(R.id.indicator)).getChildCount());
        assertEquals(View.VISIBLE, activity.headerView.findViewById(R.id.header_ad_root_box).getVisibility());

        // The list adapter has one row; at this point the locker is not installed, so its button
        // must open the download_now dialog.
        assertEquals(1, activity.listAdapter.getCount());
        View row = activity.listAdapter.getView(0, null, activity.listView);
        row.findViewById(R.id.btn_zui_locker).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.download_now), shadowOf(dialog).getMessage().toString());
        // Confirmed, the locker (installed, but with no launcher activity) is downloaded over https.
        install("com.drarivo.suite.lockscreen");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setStaticField(ApkDownloader.class, "instance", null);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The DownloadManager query reads back the queued request; its first row's URI must be the
        // expected https address.
        Cursor download = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        assertEquals("https://apps.example/android/NiceLockScreen_auto.apk",
                download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
        // With the store from the saved store list installed, the same button opens that store's
        // details page, and the intent is limited to the store's package.
        installStore("com.xiaomi.market");
        row.findViewById(R.id.btn_zui_locker).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("com.xiaomi.market", store.getPackage());
        assertEquals("market://details?id=com.drarivo.suite.lockscreen", store.getDataString());
        // The banner shown is the fetched list's first app, not the saved list's.
        page(activity, activity.headerPager.getCurrentItem()).performClick();
        assertEquals("market://details?id=com.example.four", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
