/*
 * Runs a video guide. If device admin is already active it goes straight to MainActivity;
 * otherwise it shows a full-screen landscape surface and plays guide.mp4 from a storage copy of
 * the bundled asset. Control runs from onCreate to surfaceCreated, prepareVideo and onPrepared,
 * which hands the start to DelayedStartRunnable through the inherited handler. When playback ends,
 * or when preparation throws, onCompletion opens GrantLockPermActivity and finishes. The player
 * exists only while the surface does: surfaceDestroyed releases it and nulls the field that
 * onPrepared checks.
 */
package com.drarivo.suite.magiclocker;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.library.core.io.FileUtils;
import com.garvinex.library.core.io.StorageUtils;
import com.drarivo.suite.magiclocker.application.NiceMagicLockerApplication;
import com.drarivo.suite.magiclocker.paths.PathConstants;
import com.drarivo.suite.magiclocker.utils.AppSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GuideActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        SurfaceHolder.Callback {

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    /**
     * Set in preInit and read in onPrepared, so playback starts only while the screen is on.
     */
    PowerManager powerManager;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void finish() {
        super.finish();
        // The exit slide is applied after super.finish(), and the zero means no enter animation
        // for the screen underneath.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    protected void preInit() {
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Requests the remote online config and attaches GuideConfigListener to receive the
        // result.
        updateOnlineConfig();
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onBackPressed() {
        // Swallows the back key without calling super, so the guide can't be dismissed this way.
        // It can only end through onCompletion.
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With admin already granted the guide is skipped, and the else branch never builds the
        // surface or the player.
        if (AppSettings.isDeviceAdminActive(NiceMagicLockerApplication.getInstance().getApplicationContext())) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
        } else {
            // requestWindowFeature must run before setContentView, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);//（除去标题栏）
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//（除去信息栏）
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_guide);
            surfaceView = (SurfaceView) findViewById(R.id.surface);
            surfaceHolder = surfaceView.getHolder();
            // Nothing plays until this callback fires surfaceCreated, because the player needs a
            // live surface to draw on.
            surfaceHolder.addCallback(this);
        }
    }

    /**
     * Null before prepareVideo runs and again after surfaceDestroyed.
     */
    MediaPlayer mediaPlayer;

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The null check skips a start when the surface, and with it the player, was torn down
        // before preparation reported back.
        if (powerManager.isScreenOn() && mediaPlayer != null) {
            playVideo();
        }
    }

    private void playVideo() {
        // A zero delay still queues the start on the handler, so it runs after this callback
        // returns rather than inside it.
        handler.postDelayed(new DelayedStartRunnable(this), 0);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * A preparation failure is printed, and the guide then moves on as if the video had finished.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {

            prepareVideo();
            return;

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // onCompletion ignores its argument, so a null or half-built player here doesn't change
        // where the guide goes next.
        onCompletion(mediaPlayer);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // release frees the player's native resources. Nulling the field makes any later
        // onPrepared skip playback.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Intent intent = new Intent(getActivity(), GrantLockPermActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    private void prepareVideo() throws IOException {
        String path = getGuideVideoPath();
        // A fresh player is built on each surfaceCreated. The previous one has already been
        // released in surfaceDestroyed.
        mediaPlayer = new MediaPlayer();

        // An empty path from getGuideVideoPath makes this call throw, and surfaceCreated catches
        // it.
        mediaPlayer.setDataSource(path);
        mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnCompletionListener(this);
        // prepare() is synchronous, so the listeners are attached before it.
        mediaPlayer.prepare();
    }

    /**
     * Returns the absolute path of the stored copy, copying the asset in first when the file is
     * missing or empty. Returns "" if the copy fails. Example: a zero-length guide.mp4 fails the
     * length check and is copied again.
     */
    private String getGuideVideoPath() {
        String path = StorageUtils.getStorageDir(getContext());
        path = path + File.separator + PathConstants.videoDir;
        File file = new File(path + File.separator + "guide.mp4");
        if (file.exists() && file.length() > 0) {
            path = file.getAbsolutePath();
        } else {
            // The directory is created only when the file is absent. An existing empty file
            // already has its directory.
            if (!file.exists()) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
            try {
                InputStream is = getAssets().open("video/guide.mp4");

                // copyStreamToFile reports success as a boolean. A false result yields "", the
                // same as an IOException does.
                path = FileUtils.copyStreamToFile(is, file) ? file.getAbsolutePath() : "";
            } catch (IOException e) {
                e.printStackTrace();
                path = "";
            }
        }
        return path;
    }


    /**
     * Protected, so subclasses can replace the config refresh.
     */
    protected void updateOnlineConfig() {
        MobclickAgent.updateOnlineConfig(this);
        MobclickAgent.setOnlineConfigureListener(new GuideConfigListener(this));

    }
}
