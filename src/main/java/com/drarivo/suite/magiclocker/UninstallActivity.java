package com.drarivo.suite.magiclocker;

import android.os.Bundle;

/**
 * Lets the user uninstall the app (device admin is removed first), get ZUI Locker instead, or
 * close the screen.
 */
public class UninstallActivity extends BaseActivity {

    @Override
    protected void preInit() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_uninstall);
    }

    @Override
    protected void bindListeners() {
        // Bound after initView has set the layout, as BaseActivity orders them, so the buttons
        // exist.
        findViewById(R.id.btn_uninstall).setOnClickListener(new UninstallSelfClickListener(this));
        findViewById(R.id.btn_download_zui_locker).setOnClickListener(new DownloadLockerClickListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new FinishActivityClickListener(this));
    }
}
