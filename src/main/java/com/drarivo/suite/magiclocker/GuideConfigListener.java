package com.drarivo.suite.magiclocker;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

class GuideConfigListener implements UmengOnlineConfigureListener {

	final GuideActivity activity;

	GuideConfigListener(GuideActivity activity) {
		this.activity = activity;
	}

	/**
	 * Checks the received online config for a newer app version.
	 */
	@Override
	public void onDataReceived(JSONObject json) {
		// run is called directly, so the check happens on this callback's thread.
		new UpdateCheckTask(this, json).run();
	}
}
