/*
 * Plays NiceLockVideoActivity's guide video under Robolectric and steps through it. Firing the
 * fake surface's callbacks starts playback, and moving the main looper past the clip's length
 * shows the action area. Clicks on replay, the surface, share and back are then checked in turn.
 * ShadowMediaPlayer only plays media registered for the exact path the activity opens, so the path
 * here is built the same way.
 */
package com.drarivo.suite.magiclocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.drarivo.suite.magiclocker.paths.PathConstants;
import com.garvinex.library.core.io.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** Job 5: the guide video screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest {

    @Test
    public void playsShowsActionsAtTheEndReplaysTogglesHeaderSharesAndCloses() {
        String video = StorageUtils.getStorageDir(RuntimeEnvironment.getApplication())
                + File.separator + PathConstants.videoDir + File.separator + "guide.mp4";
        // MediaInfo(3000, 0) is a 3000 ms clip that prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(3000, 0));

        NiceLockVideoActivity activity = Robolectric.buildActivity(NiceLockVideoActivity.class).setup().get();
        SurfaceView surface = (SurfaceView) activity.findViewById(R.id.surface);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(activity.mediaPlayer.isPlaying());
        View actions = activity.findViewById(R.id.view_action_area);
        assertEquals(View.GONE, actions.getVisibility());

        // Moving the looper 3100 ms forward, just past the 3000 ms length, lets the completion
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, actions.getVisibility());

        activity.findViewById(R.id.btn_replay).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, actions.getVisibility());
        assertTrue(activity.mediaPlayer.isPlaying());

        View header = activity.findViewById(R.id.view_header);
        // Each tap on the surface flips the header between gone and visible.
        surface.performClick();
        assertEquals(View.GONE, header.getVisibility());
        surface.performClick();
        assertEquals(View.VISIBLE, header.getVisibility());

        activity.findViewById(R.id.btn_top_share).performClick();
        // Share wraps its text intent in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_content_str), share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
