/*
 * Schedules GuideWindowActivity to open on the main thread 500 ms later through a GuideStartTask,
 * which reads the context stored here; setAppContext must run before the task fires.
 */
package com.drarivo.suite.magiclocker.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GuideLauncher {
	
	static Context appContext;
	
	public static void setAppContext(Context context) {
		appContext = context;
	}
	
	public static void showGuideDelayed(int view_res_id, boolean isMiui) {
		Handler mainThreadHandler = new Handler(Looper.getMainLooper());
		mainThreadHandler.postDelayed(new GuideStartTask(view_res_id, isMiui), 500);
	}
}
