package com.drarivo.suite.magiclocker;

import android.view.View;

/**
 * Tap handler for TrActivity; a tap goes through markFinished, not finish.
 */
class TrClickListener implements View.OnClickListener {

	final TrActivity activity;

	TrClickListener(TrActivity activity) {
		this.activity = activity;
	}

	/**
	 * A tap on the overlay cancels the lock.
	 */
	@Override
	public void onClick(View v) {
		activity.markFinished();
	}
}
