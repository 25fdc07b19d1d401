package com.drarivo.suite.magiclocker;

import com.drarivo.suite.magiclocker.model.AppItem;
import com.drarivo.suite.magiclocker.utils.AppSettings;
import com.drarivo.suite.magiclocker.utils.InstalledAppLoader;

import java.util.List;

/**
 * One instance runs twice: first on a background executor, then posted to the UI thread.
 */
class AppListLoader implements Runnable {

	final SettingWhiteListAppActivity activity;

	List<AppItem> apps;

	AppListLoader(SettingWhiteListAppActivity activity) {
		this.activity = activity;
	}

	/**
	 * First run (executor): loads the apps and marks the stored whitelist as locked, then runs
	 * again on the UI thread to fill the adapter's lists, expand them and dismiss the dialog.
	 */
	@Override
	public void run() {
		// apps is the phase flag. Null means the load is still to do. It is set before re-posting,
		// so the UI pass takes the other branch.
		if (apps == null) {
			List<String> whitelist = AppSettings.getWhiteListApps();
			List<AppItem> loaded = InstalledAppLoader.loadInstalledApps(activity, whitelist);
			for (AppItem item : loaded) {
				item.setLocked(whitelist.contains(item.getPackageName()));
			}
			apps = loaded;
			activity.runOnUiThread(this);
			return;
		}
		// Cleared first, so the list always ends with exactly one group holding every app.
		activity.groupTitles.clear();
		activity.groupChildren.clear();
		activity.groupTitles.add(activity.getString(R.string.white_list_group_apps));
		activity.groupChildren.add(apps);
		activity.adapter.notifyDataSetChanged();
		activity.expandAllGroups();
		activity.loadingDialog.dismiss();
	}
}
