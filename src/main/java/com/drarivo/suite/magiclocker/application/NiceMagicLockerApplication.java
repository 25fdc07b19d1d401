package com.drarivo.suite.magiclocker.application;

import android.app.Application;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.drarivo.suite.magiclocker.sys.service.MagicLockerService;
import com.drarivo.suite.magiclocker.utils.AppSettings;
import com.drarivo.suite.magiclocker.utils.GuideLauncher;

/**
 * The app: gives AppSettings and GuideLauncher their context, sets up the image loader and starts
 * the locker service when lock or swipe-wakeup is on.
 */
public class NiceMagicLockerApplication extends Application {

    private static NiceMagicLockerApplication instance;

    public static NiceMagicLockerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppSettings.setAppContext(this);
        GuideLauncher.setAppContext(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        if (AppSettings.isLockOnOff() || AppSettings.getSwipeWakeup()) {
            startService(new Intent(this, MagicLockerService.class));
        }
    }
}
