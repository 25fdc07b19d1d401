/*
 * Abstract screen base whose onCreate drives subclass setup through three hooks and ties two
 * receivers, filtered on package-specific actions, to the activity's lifetime, unregistering them
 * in onDestroy.
 */
package com.drarivo.suite.magiclocker;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.drarivo.suite.magiclocker.receiver.FinishActivityReceiver;
import com.drarivo.suite.magiclocker.receiver.UpgradeDialogReceiver;

/**
 * Base of the app's screens: runs preInit, initView and bindListeners in that order, and while
 * the screen exists finishes it on the lock overlay's broadcast and shows the upgrade dialog.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Created while the activity is constructed on the main thread, so work posted here runs on
     * the UI thread.
     */
    protected Handler handler = new Handler();

    FinishActivityReceiver finishActivityReceiver;

    UpgradeDialogReceiver upgradeDialogReceiver;

    protected abstract void preInit();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void bindListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preInit comes before initView so a subclass can prepare fields its view setup reads;
        // bindListeners comes last because it looks up views that initView inflated.
        preInit();
        initView(savedInstanceState);
        bindListeners();
        finishActivityReceiver = new FinishActivityReceiver(this);
        // The action names end with this app's package name, so each installed package listens on
        // its own action.
        registerReceiver(finishActivityReceiver, new IntentFilter("FinishActivity_" + getPackageName()));
        upgradeDialogReceiver = new UpgradeDialogReceiver();
        registerReceiver(upgradeDialogReceiver, new IntentFilter("UpgradeApp_" + getPackageName()));
    }

    @Override
    protected void onDestroy() {
        // Both receivers were registered in onCreate; unregistering them here keeps the receivers
        // from outliving the destroyed activity.
        unregisterReceiver(finishActivityReceiver);
        unregisterReceiver(upgradeDialogReceiver);
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }
}
