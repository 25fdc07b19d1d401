package com.drarivo.suite.magiclocker;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.library.base.app.AppUtils;

import org.json.JSONObject;

/**
 * Broadcasts an upgrade intent when the server version code is higher than the installed one.
 */
class UpdateCheckTask implements Runnable {

	final GuideConfigListener owner;
	final JSONObject json;
	
	UpdateCheckTask(GuideConfigListener owner, JSONObject json) {
		this.owner = owner;
		this.json = json;
	}
	
	@Override
	public void run() {
		// A JSON payload takes precedence; without one, the MobclickAgent config params are read
		// instead.
		if(json != null) {
			String serverVersionCode = json.optString("last_ver_code");
			int localVersionCode = AppUtils.getVersionCode(owner.activity.getApplicationContext());
			// A missing key yields an empty string; it, like any value that is not a number, skips
			// the update check.
			if(serverVersionCode.matches("\\d+") && localVersionCode < Integer.parseInt(serverVersionCode)) {
				String apkUrl = json.optString("apk_url");
				String updateDesc = json.optString("update_desc");
				// The action is scoped by package name, e.g.
				// UpgradeApp_com.drarivo.suite.magiclocker, so receivers must use the same string.
				Intent it = new Intent("UpgradeApp_" + owner.activity.getPackageName());
				it.putExtra("url", apkUrl);
				it.putExtra("updateDesc", updateDesc);
				owner.activity.sendBroadcast(it);
			}
		}
		else {
			String serverVersionCode = MobclickAgent.getConfigParams(owner.activity.getActivity(), "last_ver_code");
			int localVersionCode = AppUtils.getVersionCode(owner.activity.getApplicationContext());
			// Empty, missing or non-numeric config values skip the update check.
			if(serverVersionCode != null && serverVersionCode.matches("\\d+") && 
					localVersionCode < Integer.parseInt(serverVersionCode)) {
				String apkUrl = MobclickAgent.getConfigParams(owner.activity.getActivity(), "apk_url");
				String updateDesc = MobclickAgent.getConfigParams(owner.activity.getActivity(), "update_desc");
				Intent it = new Intent("UpgradeApp_" + owner.activity.getPackageName());
				it.putExtra("url", apkUrl);
				it.putExtra("updateDesc", updateDesc);
				owner.activity.sendBroadcast(it);
			}
		}
	}
}
