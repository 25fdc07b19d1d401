package com.drarivo.suite.magiclocker;

import android.view.View;

class VideoControlsToggleListener implements View.OnClickListener {

	final NiceLockVideoActivity activity;

	VideoControlsToggleListener(NiceLockVideoActivity activity) {
		this.activity = activity;
	}

	/**
	 * A tap on the video shows the header when hidden and hides it when shown.
	 */
	@Override
	public void onClick(View v) {
		// Anything not VISIBLE, INVISIBLE included, counts as hidden and becomes VISIBLE.
		if (activity.headerView.getVisibility() == View.VISIBLE) {
			activity.headerView.setVisibility(View.GONE);
		} else {
			activity.headerView.setVisibility(View.VISIBLE);
		}
	}
}
