package com.garvinex.common.ui.webview;

import android.view.View;

/**
 * The footer's refresh button: reloads the current page.
 */
class RefreshClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    RefreshClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.reload();
        activity.updateNavButtons();
    }
}
