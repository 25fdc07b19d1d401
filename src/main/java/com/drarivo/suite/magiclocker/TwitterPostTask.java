package com.drarivo.suite.magiclocker;

import android.os.AsyncTask;
import android.widget.Toast;

import twitter4j.TwitterException;

class TwitterPostTask extends AsyncTask<String, Void, TwitterException> {

	final TwitterShareActivity activity;

	TwitterPostTask(TwitterShareActivity activity) {
		this.activity = activity;
	}

	/**
	 * Posts the status; gives Twitter's refusal, or null when it was posted.
	 */
	@Override
	protected TwitterException doInBackground(String... status) {
		try {
			activity.twitter.updateStatus(status[0]);
			return null;
		} catch (TwitterException e) {
			// Returned rather than thrown, so the UI thread can report it.
			return e;
		}
	}

	/**
	 * Tells the result; the screen closes only when the status was posted.
	 */
	@Override
	protected void onPostExecute(TwitterException error) {
		// Dismissed first, on both outcomes.
		activity.loadingDialog.dismiss();
		if (error == null) {
			Toast.makeText(activity, R.string.twitter_share_success, Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			// Twitter's own error text is preferred, with the exception message as fallback.
			String reason = error.getErrorMessage() != null ? error.getErrorMessage() : error.getMessage();
			Toast.makeText(activity, activity.getString(R.string.twitter_share_failed, reason), Toast.LENGTH_LONG).show();
		}
	}
}
