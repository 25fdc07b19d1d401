package com.drarivo.suite.magiclocker;

import android.view.View;
import android.widget.ExpandableListView;

import com.drarivo.suite.magiclocker.model.AppItem;

import java.util.List;

class GroupSelectAllListener implements ExpandableListView.OnGroupClickListener {

	final SettingWhiteListAppActivity activity;

	GroupSelectAllListener(SettingWhiteListAppActivity activity) {
		this.activity = activity;
	}

	/**
	 * A group click unchecks all its apps when all are checked, otherwise checks them all. The
	 * group stays expanded.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		List<AppItem> apps = activity.groupChildren.get(groupPosition);
		// True if any app is unlocked. An empty group leaves it false and changes nothing.
		boolean check = false;
		for (AppItem app : apps) {
			if (!app.isLocked()) {
				check = true;
			}
		}
		// Each call rebuilds the whole selection; the last one leaves it matching the new states.
		SelectedAppsListener selection = new SelectedAppsListener(activity);
		for (AppItem app : apps) {
			app.setLocked(check);
			selection.onItemChanged(app);
		}
		activity.adapter.notifyDataSetChanged();
		// Consuming the click keeps the list from collapsing the group.
		return true;
	}
}
