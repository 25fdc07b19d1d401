package com.garvinex.common.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps followed links in this WebView and refreshes the back/forward buttons after each page.
 */
class ViewClient extends WebViewClient {

    final WebViewActivity activity;

    ViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.updateNavButtons();
    }
}
