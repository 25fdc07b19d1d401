/*
 * Click handler that finishes the video activity it was built with, closing that screen.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

class VideoCloseListener implements View.OnClickListener {

	final NiceLockVideoActivity activity;

	VideoCloseListener(NiceLockVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
