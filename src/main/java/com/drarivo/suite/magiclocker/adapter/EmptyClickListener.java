/*
 * No-op click handler set on the header row's root, so taps outside the buttons have no effect.
 */
package com.drarivo.suite.magiclocker.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final AppListAdapter adapter;

    EmptyClickListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}
