package com.drarivo.suite.magiclocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.drarivo.suite.magiclocker.lockcontrol.LockController;
import com.drarivo.suite.magiclocker.paths.PathConstants;
import com.drarivo.suite.magiclocker.receiver.ScreenLockDeviceAdminReceiver;
import com.garvinex.library.core.io.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * First run (splash, guide video, device admin) and getting the lock permission back.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunJobTest {

	@After
	public void forgetConfigListener() {
		MobclickAgent.setOnlineConfigureListener(null);
	}

	@Test
	public void firstRunPlaysTheGuideThenAsksForDeviceAdmin() {
		Application app = RuntimeEnvironment.getApplication();
		File video = new File(StorageUtils.getStorageDir(app) + File.separator + PathConstants.videoDir, "guide.mp4");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(1000, 0));

		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(app).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		// The display creates the video surface.
		SurfaceView surface = guide.findViewById(R.id.surface);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		ShadowLooper.idleMainLooper();
		assertTrue(video.length() > 0);
		assertTrue(guide.mediaPlayer.isPlaying());
		guide.onBackPressed();
		assertFalse(guide.isFinishing());

		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		next = shadowOf(app).getNextStartedActivity();
		assertEquals(GrantLockPermActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(guide.isFinishing());

		GrantLockPermActivity grant = Robolectric.buildActivity(GrantLockPermActivity.class, next).setup().get();
		grantDeviceAdmin(grant);
	}

	@Test
	public void guideThatCannotPlayMovesOnToDeviceAdmin() {
		Application app = RuntimeEnvironment.getApplication();
		File video = new File(StorageUtils.getStorageDir(app) + File.separator + PathConstants.videoDir, "guide.mp4");
		ShadowMediaPlayer.addException(DataSource.toDataSource(video.getAbsolutePath()), new IOException("unplayable"));

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		SurfaceView surface = guide.findViewById(R.id.surface);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		assertEquals(GrantLockPermActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void guideGoesStraightToMainWhenDeviceAdminIsActive() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
				.setActiveAdmin(new ComponentName(app, ScreenLockDeviceAdminReceiver.class));

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();

		assertEquals(MainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
		assertNull(guide.mediaPlayer);
	}

	@Test
	public void lockWithoutDeviceAdminAsksForItAgain() {
		Application app = RuntimeEnvironment.getApplication();
		// Like the platform (unlike Robolectric's DevicePolicyManager), lockNow needs an active admin.
		DevicePolicyManager dpm = new DevicePolicyManager(app, null) {
			@Override
			public void lockNow() {
				if (getActiveAdmins().isEmpty()) {
					throw new SecurityException("No active admin");
				}
				super.lockNow();
			}
		};
		((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService(Context.DEVICE_POLICY_SERVICE, dpm);

		LockController.lockScreenNow();

		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(ReGrantLockPermActivity.class.getName(), next.getComponent().getClassName());
		ReGrantLockPermActivity regrant = Robolectric.buildActivity(ReGrantLockPermActivity.class, next).setup().get();
		assertEquals(app.getString(R.string.regrant_lock_perm_desc),
				((TextView) regrant.findViewById(R.id.txt_grant_lock_perm)).getText().toString());
		grantDeviceAdmin(regrant);

		LockController.lockScreenNow();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
	}

	/** The user declines once, then grants: only then MainActivity opens. */
	private static void grantDeviceAdmin(GrantLockPermActivity activity) {
		Application app = RuntimeEnvironment.getApplication();
		activity.findViewById(R.id.btn_grant_lock_perm).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(request.intent, shadowOf(app).getNextStartedActivity());
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
		ComponentName admin = request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
		assertEquals(ScreenLockDeviceAdminReceiver.class.getName(), admin.getClassName());

		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.btn_grant_lock_perm).performClick();
		request = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(app).getNextStartedActivity();
		shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
