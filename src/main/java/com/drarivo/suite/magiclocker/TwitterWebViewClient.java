package com.drarivo.suite.magiclocker;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TwitterWebViewClient extends WebViewClient {

	final TwitterOAuthActivity activity;

	TwitterWebViewClient(TwitterOAuthActivity activity) {
		this.activity = activity;
	}

	/**
	 * Twitter sends the browser to callbackUrl once the user has signed in: its verifier is
	 * exchanged for the access token. Other pages stay in the WebView.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A prefix match also catches the callback with its query. Returning true stops the
		// WebView loading it.
		if (url.startsWith(activity.callbackUrl)) {
			// A missing verifier gives null to the task.
			new TwitterAccessTokenTask(activity).execute(Uri.parse(url).getQueryParameter("oauth_verifier"));
			return true;
		}
		return false;
	}
}
