package com.drarivo.suite.magiclocker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garvinex.common.ui.webview.WebViewActivity;

public class BrowserUtils {
	/**
	 * Shows url in the in-app browser.
	 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("URL", url);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
