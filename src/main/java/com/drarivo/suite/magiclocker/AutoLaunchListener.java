package com.drarivo.suite.magiclocker;

import android.view.View;

import com.drarivo.suite.magiclocker.utils.GuideLauncher;
import com.drarivo.suite.magiclocker.utils.SystemSettingsUtils;

class AutoLaunchListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	AutoLaunchListener(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * MIUI help: the system app settings, then the auto-launch guide over them.
	 */
	@Override
	public void onClick(View v) {
		SystemSettingsUtils.openAppSettings(activity, activity.getPackageName());
		// The guide is shown delayed so it lands over the settings screen started on the line
		// above.
		GuideLauncher.showGuideDelayed(R.layout.guide_setting_window_auto_launch_view, true);
	}
}
