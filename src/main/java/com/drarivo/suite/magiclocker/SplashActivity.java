/*
 * Shows the splash layout, then hands control to SplashNavigator after 1500 ms.
 */
package com.drarivo.suite.magiclocker;

import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler binds to the creating thread's looper, so SplashNavigator runs on the main
        // thread 1500 ms later.
        new Handler().postDelayed(new SplashNavigator(this), 1500);
    }
}
