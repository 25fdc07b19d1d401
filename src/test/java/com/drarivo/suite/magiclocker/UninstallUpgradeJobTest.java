/*
 * Covers UninstallActivity's three buttons, and the upgrade offer that GuideActivity shows from
 * the online config served by the shared StandInServer. Each test starts with no ApkDownloader
 * instance and with external storage reported as mounted. tearDown puts back the default locale,
 * the ApkDownloader instance and MobclickAgent's listener, because all three are shared by the
 * whole process. The config is fetched on another thread, so the upgrade tests poll with short
 * sleeps before they idle the main looper and read dialogs, downloads and started activities.
 */
package com.drarivo.suite.magiclocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.drarivo.suite.magiclocker.download.ApkDownloader;
import com.drarivo.suite.magiclocker.receiver.ScreenLockDeviceAdminReceiver;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import standin.StandInServer;

/**
 * The uninstall screen, and the app upgrade offered by the online config.
 */
@RunWith(RobolectricTestRunner.class)
public class UninstallUpgradeJobTest {

	/**
	 * Captured when the test instance is created, before any test body changes the default.
	 */
	private final Locale locale = Locale.getDefault();
	private Application app;
	private DownloadManager downloads;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// The downloader is a process-wide singleton: start each test as a fresh process would.
		ReflectionHelpers.setStaticField(ApkDownloader.class, "instance", null);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
		ReflectionHelpers.setStaticField(ApkDownloader.class, "instance", null);
		// Drops any listener registered during the test so that a later test can't call it.
		MobclickAgent.setOnlineConfigureListener(null);
	}

	/**
	 * Returns a cursor on the first row of an unfiltered query and fails the test when nothing was
	 * enqueued. Each test's DownloadManager starts empty, so that first row is the one request the
	 * test made.
	 */
	private Cursor lastDownload() {
		Cursor c = downloads.query(new DownloadManager.Query());
		assertTrue(c.moveToFirst());
		return c;
	}

	/**
	 * Admin is made active first so the uninstall button's removal of it can be seen. The download
	 * button then depends on the default locale: a US locale opens a market link, and a Simplified
	 * Chinese one enqueues a direct APK download and starts no activity.
	 */
	@Test
	public void uninstallScreenUninstallsGetsZuiLockerOrCloses() {
		DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName admin = new ComponentName(app, ScreenLockDeviceAdminReceiver.class);
		shadowOf(dpm).setActiveAdmin(admin);
		UninstallActivity activity = Robolectric.buildActivity(UninstallActivity.class).setup().get();

		activity.findViewById(R.id.btn_uninstall).performClick();
		// The click has removed admin, which Android requires before a device admin app can be
		// uninstalled.
		assertFalse(dpm.isAdminActive(admin));
		Intent uninstall = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
		assertEquals("package:" + app.getPackageName(), uninstall.getDataString());

		Locale.setDefault(Locale.US);
		activity.findViewById(R.id.btn_download_zui_locker).performClick();
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.drarivo.suite.lockscreen.international", store.getDataString());

		Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		activity.findViewById(R.id.btn_download_zui_locker).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
		Cursor download = lastDownload();
		assertEquals("http://app.drarivo.com/zuimeiapp/android/NiceLockScreen_auto.apk",
				download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
		assertEquals(app.getString(R.string.start_downloading), ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.btn_close).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlineConfigWithoutNumericVersionOffersNoUpgrade() throws Exception {
		StandInServer server = StandInServer.shared();
		server.serve("/online_config.json", "application/json", "{\"is_show_header_ad\":\"true\",\"last_ver_code\":\"2.0\"}");
		try {
			GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
			// Polls up to 500 times at 20 ms, about ten seconds, until MobclickAgent has stored
			// the param; an empty string means it hasn't arrived yet.
			for (int i = 0; i < 500 && MobclickAgent.getConfigParams(app, "is_show_header_ad").isEmpty(); i++) {
				Thread.sleep(20);
			}
			Thread.sleep(200); // the params are stored just before the listener is told
			ShadowLooper.idleMainLooper();
			assertEquals("true", MobclickAgent.getConfigParams(app, "is_show_header_ad"));
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			assertFalse(guide.isFinishing());
		} finally {
			// Reset in finally so the served config can't reach later tests even when an assert
			// fails.
			server.reset();
		}
	}

	@Test
	public void newerVersionInOnlineConfigIsOfferedDownloadedAndInstalled() throws Exception {
		StandInServer server = StandInServer.shared();
		server.serve("/online_config.json", "application/json", "{\"last_ver_code\":\"2\",\"apk_url\":\""
				+ server.url("/magiclocker-2.apk") + "\",\"update_desc\":\"Faster<br>Smaller\"}");
		try {
			GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
			AlertDialog dialog = null;
			for (int i = 0; i < 500 && dialog == null; i++) {
				Thread.sleep(20);
				ShadowLooper.idleMainLooper();
				dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			}
			assertNotNull(dialog);
			assertTrue(dialog.isShowing());
			assertEquals("Faster\nSmaller", shadowOf(dialog).getMessage().toString());
			assertFalse(guide.isFinishing());

			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertFalse(dialog.isShowing());
			Cursor download = lastDownload();
			assertEquals(server.url("/magiclocker-2.apk"),
					download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
			long id = download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID));
			assertNull(shadowOf(app).getNextStartedActivity());

			// The request is marked successful before the completion broadcast is sent, so the
			// receiver finds a finished download with that id and starts the package installer.
			shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
			app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
					.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
			ShadowLooper.idleMainLooper();
			Intent installer = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, installer.getAction());
			assertEquals("application/vnd.android.package-archive", installer.getType());
		} finally {
			server.reset();
		}
	}
}
