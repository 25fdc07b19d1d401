package com.drarivo.suite.magiclocker;

import android.view.View;

class VideoReplayListener implements View.OnClickListener {

	final NiceLockVideoActivity activity;

	VideoReplayListener(NiceLockVideoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Replay: hides the action area and plays the video again.
	 */
	@Override
	public void onClick(View v) {
		activity.actionArea.setVisibility(View.GONE);
		activity.playVideo();
	}
}
