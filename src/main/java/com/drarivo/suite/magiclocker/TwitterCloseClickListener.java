/*
 * Click handler that closes the Twitter post screen without posting the text being edited.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

class TwitterCloseClickListener implements View.OnClickListener {

	final TwitterShareActivity activity;

	TwitterCloseClickListener(TwitterShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
