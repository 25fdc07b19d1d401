package com.drarivo.suite.magiclocker;

import com.drarivo.suite.magiclocker.data.RecommendAppStore;
import com.drarivo.suite.magiclocker.model.RecommendApp;
import com.drarivo.suite.magiclocker.utils.AppSettings;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;

import cz.msebera.android.httpclient.Header;

class ListResponseHandler extends TextHttpResponseHandler {
	
	final MainActivity activity;
	
	ListResponseHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Saves the fetched recommended apps, drops the installed ones and shows the rest as header
	 * ads and in the list. A reply that is no app list changes nothing.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		List<RecommendApp> apps = RecommendAppStore.parse(responseString);
		// parse gives null for a reply that is no app list. The stored JSON is then kept.
		if(apps == null) {
			return;
		}
		// Saved after a successful parse but before filtering, so the stored list still includes
		// installed apps.
		AppSettings.setPromoteJson(responseString);
		apps = RecommendAppStore.filter(activity.getApplicationContext(), apps);
		activity.recommendApps = apps;
		// setupHeaderAds posts the next auto-advance itself.
		activity.delayHandler.removeMessages(1);
		activity.setupHeaderAds(activity.headerView, apps);
		activity.listAdapter.setApps(apps);
		activity.listAdapter.notifyDataSetChanged();
	}
	
	/**
	 * A failed request leaves the current list and header ads in place.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	}
}
