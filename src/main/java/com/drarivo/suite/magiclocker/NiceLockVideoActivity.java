/*
 * Plays the bundled guide video in a full-screen surface under a header with back, replay and
 * share controls. The surface callback drives the flow: surfaceCreated prepares a player,
 * onPrepared posts VideoResumeRunnable if the screen is on, and onCompletion reveals the action
 * area. A failed preparation shows that area as well. Tapping the surface goes to
 * VideoControlsToggleListener, and replay goes to VideoReplayListener. surfaceDestroyed releases
 * the player and nulls the shared field that onPrepared checks.
 */
package com.drarivo.suite.magiclocker;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garvinex.library.core.io.FileUtils;
import com.garvinex.library.core.io.StorageUtils;
import com.garvinex.library.core.log.LogUtils;
import com.drarivo.suite.magiclocker.paths.PathConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class NiceLockVideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        SurfaceHolder.Callback {

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Gates prepareVideo. While false, each surfaceCreated builds and prepares a new player.
     */
    private boolean videoConfigured = false;

    private View replayButton;
    private View shareButton;
    private View topShareButton;
    /**
     * Hidden until playback completes or preparation fails, at which point onCompletion makes it
     * visible.
     */
    View actionArea;
    View headerView;
    private ImageView backButton;

    PowerManager powerManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which is why this precedes the
        // layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//（除去标题栏）
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//（除去信息栏）
        setContentView(R.layout.activity_nice_lock_video);

        backButton = (ImageView) findViewById(R.id.img_back);
        headerView = findViewById(R.id.view_header);
        replayButton = findViewById(R.id.btn_replay);
        shareButton = findViewById(R.id.btn_share);
        topShareButton = findViewById(R.id.btn_top_share);
        actionArea = findViewById(R.id.view_action_area);
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        surfaceHolder = surfaceView.getHolder();
        // Preparation waits for this callback, because the player needs the surface before it can
        // render.
        surfaceHolder.addCallback(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new VideoCloseListener(this));
        surfaceView.setOnClickListener(new VideoControlsToggleListener(this));
        replayButton.setOnClickListener(new VideoReplayListener(this));
        // Both share buttons use the same listener instance, so they behave identically.
        shareButton.setOnClickListener(shareClickListener);
        topShareButton.setOnClickListener(shareClickListener);
    }

    /**
     * Field initializers run during construction, so this is non-null by the time bindListeners
     * attaches it.
     */
    private View.OnClickListener shareClickListener = new VideoShareListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onPrepared to decide whether playback may start.
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Skips the start when the screen is off, or when surfaceDestroyed has already released
        // and nulled the player.
        if (powerManager.isScreenOn() && mediaPlayer != null) {
            playVideo();
        }
    }

    final void playVideo() {
        // A zero delay queues the resume on the handler, so it runs after onPrepared returns.
        handler.postDelayed(new VideoResumeRunnable(this), 0);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.print("surfaceChanged");
    }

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
        // The video can't play: the end-of-video actions show instead.
        onCompletion(mediaPlayer);
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // Frees the native player. The null lets onPrepared and the listeners see that there's
            // nothing to play.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    MediaPlayer mediaPlayer;

    @Override
    public void onCompletion(MediaPlayer mp) {
        actionArea.setVisibility(View.VISIBLE);
    }

    /**
     * Builds and synchronously prepares a player on the current surface. An empty path or a bad
     * file throws to surfaceCreated, which prints it and shows the action area.
     */
    private void prepareVideo() throws IOException {
        LogUtils.print("configVideo " + videoConfigured);
        if (!videoConfigured) {
            String path = getVideoPath();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.prepare();
        }
    }

    /**
     * Resolves the same guide.mp4 under the same storage directory as GuideActivity, so both
     * screens share one cached copy. A missing or zero-length file is re-copied from the assets. A
     * failed copy yields "", which makes setDataSource throw.
     */
    private String getVideoPath() {
        String path = StorageUtils.getStorageDir(getContext());
        path = path + File.separator + PathConstants.videoDir;
        File file = new File(path + File.separator + "guide.mp4");
        if (file.exists() && file.length() > 0) {
            path = file.getAbsolutePath();
        } else {
            // mkdirs runs only when the file is absent. An empty existing file already sits in its
            // directory.
            if (!file.exists()) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
            try {
                InputStream is = getAssets().open("video/guide.mp4");

                // A false result from the copy gives "", the same outcome as an IOException.
                path = FileUtils.copyStreamToFile(is, file) ? file.getAbsolutePath() : "";
            } catch (IOException e) {
                e.printStackTrace();
                path = "";
            }
        }
        return path;
    }


}
