package com.drarivo.suite.magiclocker;

import android.content.Intent;

import com.drarivo.suite.magiclocker.apps.AppLauncher;

class WeixinHelper {
	
	static final String PACKAGE = "com.tencent.mm";
	
	final ShareBaseActivity activity;
	
	WeixinHelper(ShareBaseActivity activity) {
		this.activity = activity;
	}
	
	boolean isWeixinInstalled() {
		return AppLauncher.isInstalled(activity, PACKAGE);
	}
	
	void openWeixin() {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(PACKAGE);
		if(intent != null) {
			activity.startActivity(intent);
		}
	}
}
