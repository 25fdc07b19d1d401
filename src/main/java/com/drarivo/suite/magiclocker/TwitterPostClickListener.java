/*
 * Click handler that shows a loading dialog and posts the edited share text in the background.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

import com.garvinex.library.core.dialog.LoadingDialog;

class TwitterPostClickListener implements View.OnClickListener {

	final TwitterShareActivity activity;

	TwitterPostClickListener(TwitterShareActivity activity) {
		this.activity = activity;
	}

	/**
	 * Posts the edited text behind the loading dialog.
	 */
	@Override
	public void onClick(View v) {
		// The dialog is stored on the activity because TwitterPostTask dismisses it there when the
		// post succeeds or fails.
		activity.loadingDialog = LoadingDialog.show(activity, "", R.anim.anim_loading, false, null);
		new TwitterPostTask(activity).execute(activity.shareContent.getText().toString());
	}
}
