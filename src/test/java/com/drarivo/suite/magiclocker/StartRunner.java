/*
 * Walks the app's first-run path screen by screen, building each activity from the intent the one
 * before it started. Each next() call pops one intent, so the splash, guide, grant and main
 * screens have to come in that order, and a screen that starts nothing leaves next() with a null
 * intent that throws. The shadows are set up before the splash is built, because the screens read
 * the sensor and the video as they come up.
 */
package com.drarivo.suite.magiclocker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivo.suite.magiclocker.paths.PathConstants;
import com.garvinex.library.core.io.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command, not a test: launches SplashActivity under Robolectric, follows the
 * screens it opens and prints what each one shows. The host's parts are done through Robolectric's
 * shadows: the phone has a proximity sensor, the guide video plays to its end and the user grants
 * device admin.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    /**
     * Timed steps move the main looper forward by set amounts. It goes 1500 ms after the splash so
     * the splash can start the next screen. It then goes 1000 ms during the guide, which is the
     * length given to the video, so playback can end and the grant screen can start.
     */
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        // The path must match the one the guide screen opens, because ShadowMediaPlayer only knows
        // media registered for that exact data source; MediaInfo(1000, 0) is a 1000 ms clip with
        // no preparation delay.
        File video = new File(StorageUtils.getStorageDir(app) + File.separator + PathConstants.videoDir, "guide.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next(app)).setup().get();
        SurfaceView surface = guide.findViewById(R.id.surface);
        // Robolectric creates no real surface, so the callbacks the activity registered on the
        // fake holder are called by hand, as if a surface had appeared.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        ShadowLooper.idleMainLooper();
        System.out.println("  video playing: " + guide.mediaPlayer.isPlaying());
        print(guide);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        GrantLockPermActivity grant = Robolectric.buildActivity(GrantLockPermActivity.class, next(app)).setup().get();
        print(grant);
        grant.findViewById(R.id.btn_grant_lock_perm).performClick();
        // The grant button asks for device admin through startActivityForResult. The next(app)
        // call then pops that same request from the application's queue, so the later next() reads
        // the main screen's start.
        ShadowActivity.IntentForResult request = shadowOf(grant).getNextStartedActivityForResult();
        next(app);
        System.out.println("  user grants device admin");
        // The component named in the request's extra is made an active admin before RESULT_OK is
        // delivered, so the activity finds admin granted when it handles the result.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin((ComponentName) request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        shadowOf(grant).receiveResult(request.intent, Activity.RESULT_OK, null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(app)).setup().get();
        ShadowLooper.idleMainLooper();
        print(main);
    }

    /**
     * Pops the next started activity and prints its short class name, or its action when the
     * intent has no component. It expects an activity to have been started, because a null intent
     * throws here.
     */
    private static Intent next(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        System.out.println("-> " + (intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction()));
        return intent;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and prints each TextView with non-empty text, buttons
     * included since they are TextViews. A view that isn't VISIBLE is skipped along with
     * everything under it.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
