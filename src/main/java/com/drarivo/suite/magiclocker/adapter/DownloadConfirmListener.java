/*
 * Confirm action of the download dialog. It closes the dialog, then passes the app's download URL,
 * package name and title to AppLauncher.openOrDownload, using the adapter's activity as the
 * context.
 */
package com.drarivo.suite.magiclocker.adapter;

import android.content.DialogInterface;

import com.drarivo.suite.magiclocker.apps.AppLauncher;
import com.drarivo.suite.magiclocker.model.RecommendApp;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final AppListAdapter adapter;
    /**
     * Captured when the dialog is built, so each dialog acts on the app that was tapped to open
     * it.
     */
    final RecommendApp app;

    DownloadConfirmListener(AppListAdapter adapter, RecommendApp app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppLauncher.openOrDownload(adapter.activity, app.downloadUrl, app.packageName, app.title);
    }
}
