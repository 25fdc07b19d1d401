package com.drarivo.suite.magiclocker;

import android.os.AsyncTask;

import com.garvinex.library.core.dialog.LoadingDialog;

import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.RequestToken;

class TwitterRequestTokenTask extends AsyncTask<Void, Void, RequestToken> {

	final TwitterOAuthActivity activity;

	TwitterRequestTokenTask(TwitterOAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// Shown on the UI thread before the network work starts; onPostExecute dismisses it.
		activity.loadingDialog = LoadingDialog.show(activity, "", R.anim.anim_loading, true, null);
	}

	/**
	 * Creates the client with the app's consumer keys and asks for a request token that returns
	 * to callbackUrl; null when Twitter can't be reached.
	 */
	@Override
	protected RequestToken doInBackground(Void... params) {
		// Kept on the activity. The access-token and post tasks use this same client later.
		activity.twitter = new TwitterFactory().getInstance();
		activity.twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
		try {
			return activity.twitter.getOAuthRequestToken(activity.callbackUrl);
		} catch (TwitterException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Opens Twitter's sign-in page for the request token.
	 */
	@Override
	protected void onPostExecute(RequestToken requestToken) {
		// Dismissed on both outcomes. A null token leaves the WebView as it was.
		activity.loadingDialog.dismiss();
		if (requestToken != null) {
			activity.webView.loadUrl(requestToken.getAuthorizationURL());
		}
	}
}
