/*
 * Starts, checks and stops a separate process whose command line and process name come from native
 * methods in the "util" library, which is loaded when the class is initialized.
 */
package com.drarivo.suite.magiclocker.utils;

import android.content.Context;
import android.os.Build;

import com.garvinex.common.process.ProcessHelper;

public class DmUtil {
	
	static {
		System.loadLibrary("util");
	}
	
	public static void launchDaemon(Context context) {
		Runtime runtime = Runtime.getRuntime();
		try {
			// The platform SDK level is appended as a single argument after the command; exec
			// failures are only printed, so callers get no sign that the launch failed.
			runtime.exec(getCommend() + " " + Build.VERSION.SDK_INT);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean isDaemonRunning() {
		// Both the running check and the kill match the process by the name supplied by the native
		// library.
		return ProcessHelper.isProcessRunning(getDmProcess());
	}
	
	public static void killDaemon() {
		ProcessHelper.killProcessByName(getDmProcess());
	}
	
	// Command line and process name are provided by the native library
	private static native String getCommend();
	private static native String getDmProcess();
	
}
