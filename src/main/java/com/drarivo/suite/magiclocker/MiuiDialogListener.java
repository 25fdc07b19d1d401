/*
 * On a dialog click it records that the setting step is done, opens the system settings page for
 * this app's own package, and schedules the auto-launch guide overlay.
 */
package com.drarivo.suite.magiclocker;

import android.content.DialogInterface;

import com.drarivo.suite.magiclocker.utils.AppSettings;
import com.drarivo.suite.magiclocker.utils.GuideLauncher;
import com.drarivo.suite.magiclocker.utils.SystemSettingsUtils;

class MiuiDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	
	MiuiDialogListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppSettings.setMiuiSettingDone(true);
		SystemSettingsUtils.openAppSettings(activity, activity.getPackageName());
		GuideLauncher.showGuideDelayed(R.layout.guide_setting_window_auto_launch_view, true);
	}
}
