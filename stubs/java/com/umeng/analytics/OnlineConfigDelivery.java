// Part of the Umeng analytics SDK stand-in, written for this project: hands the fetched params to
// the online-config listener on the main thread.
package com.umeng.analytics;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

class OnlineConfigDelivery implements Runnable {
	final JSONObject params;

	OnlineConfigDelivery(JSONObject params) {
		this.params = params;
	}

	@Override
	public void run() {
		UmengOnlineConfigureListener listener = MobclickAgent.onlineConfigureListener;
		if (listener != null) {
			listener.onDataReceived(params);
		}
	}
}
