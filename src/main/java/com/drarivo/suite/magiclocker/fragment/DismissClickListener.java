/*
 * Dialog button listener that only dismisses the dialog; HeaderAdFragment uses it for the cancel
 * button of its download prompt.
 */
package com.drarivo.suite.magiclocker.fragment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final HeaderAdFragment fragment;

    DismissClickListener(HeaderAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
