package com.garvinex.common.ui.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loading progress in the action bar's progress bar, hidden once the page is loaded.
 */
class ChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    ChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The float overload: Activity's own setProgress(int) drives the window's title progress.
        activity.setProgress((float) newProgress);
        activity.setProgressVisible(newProgress < 100);
    }
}
