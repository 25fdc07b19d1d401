package com.garvinex.common.ui.webview;

import android.view.View;

/**
 * The action bar's back button: closes the browser.
 */
class NavigationClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    NavigationClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
