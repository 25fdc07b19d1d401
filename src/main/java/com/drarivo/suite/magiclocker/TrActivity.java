/*
 * A transient screen shown over whatever app was in front. It locks the orientation to the current
 * one, and on KitKat and later makes the system bars translucent when the previous package is a
 * home screen. If the keyguard is restricting input, or the previous package matches a fixed name,
 * it locks the screen and finishes at once. Otherwise the first gain of window focus either fades
 * in the container or hides it. Losing focus always hides it, and hiding schedules
 * TrFinishRunnable 500 ms later. focusState, finishRequested and startTime hold the state shared
 * across these callbacks.
 */
package com.drarivo.suite.magiclocker;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.library.core.log.LogUtils;
import com.drarivo.suite.magiclocker.lockcontrol.LockController;
import com.drarivo.suite.magiclocker.utils.AppSettings;

public class TrActivity extends Activity {
    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//（除去标题栏）

        Resources res = getResources();
        Configuration config = res.getConfiguration();
        // Pins the requested orientation to the current one, so the screen doesn't rotate while
        // shown.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The translucent status and navigation flags need API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String prePkg = LockController.getPreviousPackageName();
            if (prePkg == null) {
                // The placeholder keeps contains from ever being called with null.
                prePkg = "n/a";
            }

            if (LockController.homePackages.contains(prePkg)) {
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }

        setContentView(R.layout.activity_tr);
        container = findViewById(R.id.container);
        container.setOnClickListener(new TrClickListener(this));
        startTime = System.currentTimeMillis();
        // When input is restricted by the keyguard, the screen is locked immediately and no fade
        // happens.
        if (((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
            LogUtils.info("tag", "isInKeyguardRestrictedInputMode = true");
            lockAndFinish();
        } else {
            if ("com.drarivo.suite.lockscreen".equals(LockController.getPreviousPackageName())) {
                LogUtils.info("tag", "isInKeyguardRestrictedInputMode = false");
                lockAndFinish();
            }
        }

    }

    View container;

    private void lockAndFinish() {
        // The lock is requested before finish(), so the screen goes off under this activity.
        LockController.lockScreenNow();
        finish();
    }

    boolean finishRequested = false;
    /**
     * 0 means focus never seen, 1 means focus gained, 2 means focus lost. Only a gain from 0 runs
     * the timing check.
     */
    int focusState = 0;
    Handler handler = new Handler();

    /**
     * now=true hides the container at once. Either way, TrFinishRunnable runs 500 ms later.
     */
    final void hideContainer(boolean now) {
        if (now) {
            container.setVisibility(View.INVISIBLE);
        }
        handler.postDelayed(new TrFinishRunnable(this), 500);
    }

    private void fadeInContainer() {
        // The fade's length comes from the clamped lock-judge delay.
        int duration = AppSettings.getClampedLockScreenJudgeDelay();

        // Fades the container from transparent to opaque, and TrAnimatorListener reacts when the
        // animation ends.
        fadeAnimator = ObjectAnimator.ofFloat(container, "alpha", 0, 1);
        fadeAnimator.setDuration(duration);
        fadeAnimator.addListener(new TrAnimatorListener(this));
        fadeAnimator.start();
    }

    private ValueAnimator fadeAnimator;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TrActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TrActivity");
        MobclickAgent.onResume(this);
    }

    private long startTime = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LogUtils.log("tag", "onWindowFocusChanged = " + hasFocus);
        if (hasFocus) {
            if (focusState == 0) {
                // The window depends on the delay. Example: a delay of 400 gives 300 ms, so focus
                // gained 250 ms after startTime fades in, while at 350 ms it hides. A delay of 800
                // keeps 500 ms.
                int targetTime = 500;
                int delay = AppSettings.getLockScreenJudgeDelay();
                if (delay < 500) {
                    targetTime = 300;
                }
                if (System.currentTimeMillis() - startTime < targetTime) {
                    fadeInContainer();
                } else {
                    markFinished();
                }
            }
            // Later focus gains only record state, so the fade-or-hide choice happens once.
            focusState = 1;
        } else {
            focusState = 2;
            // Any focus loss hides the container and schedules the finish.
            markFinished();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    final void markFinished() {
        finishRequested = true;
        hideContainer(true);
    }
}
