// Stand-in for the Umeng analytics SDK's online-config listener, written for this project (the SDK is
// not available here).
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

/**
 * Told on the main thread when MobclickAgent.updateOnlineConfig has finished: the fetched params,
 * or null when none could be fetched.
 */
public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
