/*
 * Logs the uninstall-page analytics event and starts UninstallActivity from MainActivity.
 */
package com.drarivo.suite.magiclocker;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class UninstallClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	UninstallClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "GoToUninstallPage");
		Intent it = new Intent(activity, UninstallActivity.class);
		activity.startActivity(it);
	}
}
