// Part of the Umeng analytics SDK stand-in, written for this project: fetches the online config
// params from the given address and stores them.
package com.umeng.analytics;

import android.content.SharedPreferences;
import android.os.Handler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

class OnlineConfigFetch implements Runnable {
	final SharedPreferences prefs;
	final String url;
	final Handler mainHandler;

	OnlineConfigFetch(SharedPreferences prefs, String url, Handler mainHandler) {
		this.prefs = prefs;
		this.url = url;
		this.mainHandler = mainHandler;
	}

	@Override
	public void run() {
		JSONObject params = null;
		if (url != null && url.length() > 0) {
			try {
				params = new JSONObject(get(url));
				SharedPreferences.Editor editor = prefs.edit();
				Iterator<String> keys = params.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					editor.putString(key, params.getString(key));
				}
				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
				params = null;
			}
		}
		mainHandler.post(new OnlineConfigDelivery(params));
	}

	private static String get(String address) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("online config: HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
