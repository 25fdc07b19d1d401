/*
 * Background task that trades the OAuth verifier from the callback URL for an access token, then
 * stores the token and opens the post screen.
 */
package com.drarivo.suite.magiclocker;

import android.content.Intent;
import android.os.AsyncTask;

import com.drarivo.suite.magiclocker.utils.AppSettings;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

class TwitterAccessTokenTask extends AsyncTask<String, Void, AccessToken> {

	final TwitterOAuthActivity activity;

	TwitterAccessTokenTask(TwitterOAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	protected AccessToken doInBackground(String... verifier) {
		try {
			// Only the first argument is used; a Twitter failure is logged and gives null.
			return activity.twitter.getOAuthAccessToken(verifier[0]);
		} catch (TwitterException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Stores the access token and goes on to the post screen.
	 */
	@Override
	protected void onPostExecute(AccessToken accessToken) {
		// On null the sign-in screen stays open and nothing is shown to the user.
		if (accessToken != null) {
			AppSettings.setTwitterAccessToken(accessToken);
			activity.startActivity(new Intent(activity, TwitterShareActivity.class));
			activity.finish();
		}
	}
}
