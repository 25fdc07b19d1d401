package com.garvinex.common.ui.webview;

import android.view.View;

/**
 * The footer's forward button: one page forward in the history.
 */
class ForwardClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    ForwardClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.goForward();
        activity.updateNavButtons();
    }
}
