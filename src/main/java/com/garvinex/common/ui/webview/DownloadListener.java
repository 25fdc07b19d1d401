package com.garvinex.common.ui.webview;

import android.content.Intent;
import android.net.Uri;

/**
 * Hands a download link to the system, which opens it with the app that takes it.
 */
class DownloadListener implements android.webkit.DownloadListener {

    final WebViewActivity activity;

    DownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
