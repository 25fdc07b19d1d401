/*
 * Banner click handler for HeaderAdFragment.
 */
package com.drarivo.suite.magiclocker.fragment;

import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

class HeaderClickListener implements View.OnClickListener {
    final HeaderAdFragment fragment;
    final TextView button;

    HeaderClickListener(HeaderAdFragment fragment, TextView button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override public void onClick(View v) {
        // Logs an analytics event tagged with the app's package name, then hands the tap to the
        // banner's button so both paths behave the same.
        MobclickAgent.onEvent(fragment.getActivity(), "ClickDownloadAppHeaderView", fragment.item.packageName);
        button.performClick();
    }
}
