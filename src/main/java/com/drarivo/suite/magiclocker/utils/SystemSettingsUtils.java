package com.drarivo.suite.magiclocker.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SystemSettingsUtils {
	/**
	 * Opens the system's details screen of the app with package name pkg.
	 */
	public static void openAppSettings(Activity activity, String pkg) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null));
		activity.startActivity(intent);
	}
}
