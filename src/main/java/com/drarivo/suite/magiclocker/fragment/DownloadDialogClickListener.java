/*
 * Confirm-button listener for HeaderAdFragment's download dialog.
 */
package com.drarivo.suite.magiclocker.fragment;

import android.content.DialogInterface;

import com.drarivo.suite.magiclocker.apps.AppLauncher;
import com.drarivo.suite.magiclocker.model.RecommendApp;

class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    final HeaderAdFragment fragment;
    final RecommendApp item;

    DownloadDialogClickListener(HeaderAdFragment fragment, RecommendApp item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Closes the dialog first, then launches or downloads the app via AppLauncher. It uses the
        // fragment's current activity as the context and passes the chosen app's URL, package name
        // and title.
        AppLauncher.openOrDownload(fragment.getActivity(), item.downloadUrl, item.packageName, item.title);
    }
}
