/*
 * Forwards a tap on any header button to AppListAdapter.handleAppClick, passing the RecommendApp
 * stored as the tapped view's tag.
 */
package com.drarivo.suite.magiclocker.adapter;

import android.view.View;

import com.drarivo.suite.magiclocker.model.RecommendApp;

class AppTagClickListener implements View.OnClickListener {

    final AppListAdapter adapter;

    AppTagClickListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Relies on inflateHeaderView having put a RecommendApp on every button this listener is
        // attached to.
        RecommendApp app = (RecommendApp)v.getTag();
        adapter.handleAppClick(app);
    }
}
