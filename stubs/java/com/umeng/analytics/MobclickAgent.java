// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), written for this project:
// events and page visits are kept in memory instead of being reported, and the online config params
// are fetched from the address in the system property umeng.online_config_url (a JSON object of
// string params; unset: no params).
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
	static final String CONFIG_URL_PROPERTY = "umeng.online_config_url";
	static final String PREFS_NAME = "umeng_online_config";

	private static final List<String> records = Collections.synchronizedList(new ArrayList<String>());
	static volatile UmengOnlineConfigureListener onlineConfigureListener;

	public static void onEvent(Context context, String eventId) {
		records.add("event " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		records.add("event " + eventId + " " + label);
	}

	public static void onPageStart(String pageName) {
		records.add("page_start " + pageName);
	}

	public static void onPageEnd(String pageName) {
		records.add("page_end " + pageName);
	}

	public static void onResume(Context context) {
		records.add("resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		records.add("pause " + context.getClass().getName());
	}

	/** The param stored by the last successful updateOnlineConfig, or "" when there is none. */
	public static String getConfigParams(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		onlineConfigureListener = listener;
	}

	/**
	 * Fetches the params on a background thread and stores them; the listener then hears
	 * onDataReceived on the main thread.
	 */
	public static void updateOnlineConfig(Context context) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new OnlineConfigFetch(prefs(context), System.getProperty(CONFIG_URL_PROPERTY),
				mainHandler), "umeng-online-config").start();
	}

	static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
