package com.drarivo.suite.magiclocker.fragment;

import android.view.View;

class HeaderButtonClickListener implements View.OnClickListener {
    final HeaderAdFragment fragment;

    HeaderButtonClickListener(HeaderAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.openMarket();
    }
}
