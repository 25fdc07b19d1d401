/*
 * Shows a static how-to layout in which only the back image is interactive, handled by
 * HowToUseBackListener.
 */
package com.drarivo.suite.magiclocker;

import android.os.Bundle;

public class HowToUseActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_how_to_use);
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.img_back).setOnClickListener(new HowToUseBackListener(this));
    }
}
