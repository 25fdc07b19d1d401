package com.garvinex.common.ui.webview;

import android.view.View;

/**
 * The footer's back button: one page back in the history.
 */
class BackClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    BackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.goBack();
        activity.updateNavButtons();
    }
}
