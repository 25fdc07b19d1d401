package com.drarivo.suite.magiclocker;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.TextView;

class EmptyStateObserver extends DataSetObserver {
	
	final MainActivity activity;
	final TextView text;
	final View line;
	
	EmptyStateObserver(MainActivity activity, TextView text, View line) {
		this.activity = activity;
		this.text = text;
		this.line = line;
	}
	
	/**
	 * The list's title and the line above it show only while the list has rows.
	 */
	@Override
	public void onChanged() {
		// An empty list hides both, and GONE also frees the space they took.
		int visibility = activity.listAdapter.getCount() == 0 ? View.GONE : View.VISIBLE;
		text.setVisibility(visibility);
		line.setVisibility(visibility);
	}
}
