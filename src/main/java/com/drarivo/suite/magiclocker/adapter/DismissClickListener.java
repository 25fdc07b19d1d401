/*
 * Cancel action of the download dialog: it closes the dialog and does nothing else.
 */
package com.drarivo.suite.magiclocker.adapter;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final AppListAdapter adapter;

    DismissClickListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
