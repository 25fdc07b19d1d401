package com.drarivo.suite.magiclocker;

import android.content.Intent;
import android.view.View;

class VideoShareListener implements View.OnClickListener {

	final NiceLockVideoActivity activity;

	VideoShareListener(NiceLockVideoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shares the app's share text through the system chooser.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_content_str));
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
	}
}
