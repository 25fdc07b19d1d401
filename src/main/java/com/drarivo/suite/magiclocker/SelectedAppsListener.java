/*
 * Selection callback that rebuilds the whitelist screen's list of chosen packages from every group
 * whenever one app changes.
 */
package com.drarivo.suite.magiclocker;

import com.drarivo.suite.magiclocker.adapter.AppSelectionListener;
import com.drarivo.suite.magiclocker.model.AppItem;

import java.util.ArrayList;
import java.util.List;

class SelectedAppsListener implements AppSelectionListener {

	final SettingWhiteListAppActivity activity;

	SelectedAppsListener(SettingWhiteListAppActivity activity) {
		this.activity = activity;
	}

	/**
	 * Keeps the activity's selection equal to the packages of all locked apps.
	 */
	@Override
	public void onItemChanged(AppItem item) {
		// A fresh list is built and swapped in, so the changed item itself is not read, and a
		// package locked in two groups is added twice.
		List<String> selected = new ArrayList<String>();
		for (List<AppItem> group : activity.groupChildren) {
			for (AppItem app : group) {
				if (app.isLocked()) {
					selected.add(app.getPackageName());
				}
			}
		}
		activity.selectedPackages = selected;
	}
}
