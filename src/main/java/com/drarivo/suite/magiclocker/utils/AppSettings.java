/*
 * Static accessors that persist lock-screen settings, cached JSON strings, a whitelist of package
 * names and Twitter credentials through PreferenceHelper, each under a fixed key. Every method
 * except isDeviceAdminActive goes through the static appContext, so setAppContext must run before
 * any of them. The on/off setters also log a MobclickAgent event with "on" or "off" before storing
 * the value. Getters supply their own defaults when a key is absent, so a fresh install reports
 * the lock, notifications and swipe wakeup as on and landscape lock as off.
 */
package com.drarivo.suite.magiclocker.utils;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.common.util.prefs.PreferenceHelper;
import com.drarivo.suite.magiclocker.paths.PathConstants;
import com.drarivo.suite.magiclocker.receiver.ScreenLockDeviceAdminReceiver;

import java.util.ArrayList;
import java.util.List;

import twitter4j.auth.AccessToken;

public class AppSettings implements PathConstants {

	/**
	 * Shared by every preference call in this class; it stays null until setAppContext is called.
	 */
	private static Context appContext;

	public static void setAppContext(Context context) {
		appContext = context;
	}

	// =========锁屏开关===========

	public static void setLockOnOff (boolean isLockOn) {
		MobclickAgent.onEvent(appContext,"SwitchOnOff", isLockOn ? "on" : "off");
		PreferenceHelper.getInstance(appContext).putBoolean("LOCK_ON_OFF_STATUS", isLockOn);
	}

	public static boolean isLockOnOff () {
		return PreferenceHelper.getInstance(appContext).getBoolean("LOCK_ON_OFF_STATUS", true);
	}

	// =========锁屏模式===========

	public static void setLockMode (int mode) {
		PreferenceHelper.getInstance(appContext).putInt("LOCK_MODE", mode);
	}

	public static int getLockMode () {
		// Falls back to mode 2 when no mode has been stored.
		return PreferenceHelper.getInstance(appContext).getInt("LOCK_MODE",2);
	}
	
	// ============锁屏初始化判定延时===========
	
	public synchronized static void setLockScreenJudgeDelay(int delay) {
		PreferenceHelper.getInstance(appContext).putInt("LOCK_SCREEN_JUDGE_DELAY", delay);
	}
	
	public static int getLockScreenJudgeDelay() {
		return PreferenceHelper.getInstance(appContext).getInt("LOCK_SCREEN_JUDGE_DELAY", 500);
	}
	
	// 延时不小于200
	public static int getClampedLockScreenJudgeDelay() {
		int ret = PreferenceHelper.getInstance(appContext).getInt("LOCK_SCREEN_JUDGE_DELAY", 500);
		if(ret > 200) {
			return ret;
		}
		else {
			return 200;
		}
	}

	// ============锁屏手势===========

	public static int getLockGestureMode () {
		return PreferenceHelper.getInstance(appContext).getInt("LOCK_GESTURE_MODE",1);
	}

	// ============距离传感器数值===========

	public static boolean hasProximityRange () {
		// Checks only that both keys are present, which lets callers tell stored bounds from the
		// getter defaults.
		boolean maxSet = PreferenceHelper.getInstance(appContext).contains("PROXIMITY_MAX_VALUE");
		boolean minSet = PreferenceHelper.getInstance(appContext).contains("PROXIMITY_MIN_VALUE");

		return maxSet && minSet;
	}
	
	public static boolean hasProximityTempValue() {
		return PreferenceHelper.getInstance(appContext).contains("PROXIMITY_TEMP_VALUE");
	}

	public static void setProximityMaxValue (float value) {
		PreferenceHelper.getInstance(appContext).putFloat("PROXIMITY_MAX_VALUE", value);
	}

	/**
	 * The -1000 default here, like -2000 for the min and temp values, is returned only when
	 * nothing is stored; hasProximityRange and hasProximityTempValue tell these defaults from
	 * stored readings.
	 */
	public static float getProximityMaxValue () {
		return PreferenceHelper.getInstance(appContext).getFloat("PROXIMITY_MAX_VALUE",-1000.0f);
	}

	public static void setProximityMinValue (float value) {
		PreferenceHelper.getInstance(appContext).putFloat("PROXIMITY_MIN_VALUE", value);
	}

	public static float getProximityMinValue () {
		return PreferenceHelper.getInstance(appContext).getFloat("PROXIMITY_MIN_VALUE",-2000.0f);
	}
	
	public static void setProximityTempValue (float value) {
		PreferenceHelper.getInstance(appContext).putFloat("PROXIMITY_TEMP_VALUE", value);
	}

	public static float getProximityTempValue () {
		return PreferenceHelper.getInstance(appContext).getFloat("PROXIMITY_TEMP_VALUE",-2000.0f);
	}

	// ============透视通知===========
	
	public static void setLockNotification(boolean onoff) {
		MobclickAgent.onEvent(appContext, "NotificationOnOff", onoff ? "on" : "off");
		PreferenceHelper.getInstance(appContext).putBoolean("LOCK_NOTIFICATION", onoff);
	}
	
	public static boolean getLockNotification(){
		return PreferenceHelper.getInstance(appContext).getBoolean("LOCK_NOTIFICATION", true);
	}
	
	// ============滑动唤醒===========
	
	public static void setSwipeWakeup(boolean onoff) {
		MobclickAgent.onEvent(appContext, "SwipeWakeup", onoff ? "on" : "off");
		PreferenceHelper.getInstance(appContext).putBoolean("LOCK_SWIPE_WAKEUP", onoff);
	}
	
	public static boolean getSwipeWakeup(){
		return PreferenceHelper.getInstance(appContext).getBoolean("LOCK_SWIPE_WAKEUP", true);
	}
	
	// ============横屏锁定===========
	
	public static void setLandscapeLock(boolean onoff) {
		MobclickAgent.onEvent(appContext, "LandscapeLock", onoff ? "on" : "off");
		PreferenceHelper.getInstance(appContext).putBoolean("LOCK_ORIENTATION_LANDSCAPE_LOCK", onoff);
	}
	
	public static boolean getLandscapeLock(){
		return PreferenceHelper.getInstance(appContext).getBoolean("LOCK_ORIENTATION_LANDSCAPE_LOCK", false);
	}
	
	// ============是否已设置完成MIUI===========
	public static void setMiuiSettingDone(boolean done) {
		PreferenceHelper.getInstance(appContext).putBoolean("MIUI_SETTING_DONE", done);
	}
	
	public static boolean getMiuiSettingDone() {
		return PreferenceHelper.getInstance(appContext).getBoolean("MIUI_SETTING_DONE", false);
	}

	// ============推广JSON===========

	public static void setPromoteJson (String json) {
		PreferenceHelper.getInstance(appContext).putString("PROMOTE_JSON_STR", json);
	}

	/**
	 * Returns an empty string, not null, when no JSON has been cached; getAppStoreJson behaves the
	 * same way.
	 */
	public static String getPromoteJson () {
		return PreferenceHelper.getInstance(appContext).getString("PROMOTE_JSON_STR","");
	}

	// ============应用推荐JSON===========

	public static void setAppStoreJson (String json) {
		PreferenceHelper.getInstance(appContext).putString("APP_STORE_JSON_STR",json);
	}

	public static String getAppStoreJson () {
		return PreferenceHelper.getInstance(appContext).getString("APP_STORE_JSON_STR","");
	}

	// ============白名单应用===========

	public static void setWhiteListApps (List<String> apps) {
		// A null list leaves the stored value unchanged; an empty list stores an empty string,
		// which getWhiteListApps reads back as no apps.
		if(apps != null) {
			// Joins entries with ';', so [a, b] becomes "a;b"; an entry that itself contains ';'
			// comes back as two entries on read.
			StringBuilder stringBuilder = new StringBuilder();
			for(int i=0; i<apps.size(); i++) {
				if(i > 0) {
					stringBuilder.append(";");
				}
				stringBuilder.append(apps.get(i));
			}

			PreferenceHelper.getInstance(appContext).putString("WHITE_LIST_APPS",stringBuilder.toString());
		}
	}

	public static List<String> getWhiteListApps () {
		List<String> apps = new ArrayList<String>();
		
		// The "_" default marks an unset key; both it and an empty string produce an empty list.
		String apps_str = PreferenceHelper.getInstance(appContext).getString("WHITE_LIST_APPS","_");
		if(!TextUtils.isEmpty(apps_str) && !"_".equals(apps_str)) {
			// split drops trailing empty strings, so "a;b;" gives [a, b], while "a;;b" keeps an
			// empty entry in the middle.
			String[] appstrs = apps_str.split(";");
			for(int i=0; i<appstrs.length; i++) {
				apps.add(appstrs[i]);
			}
		}
		
		return apps;
	}

	// ============设备管理器是否已激活===========

	public static boolean isDeviceAdminActive(Context context) {
		DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName componentName = new ComponentName(context, ScreenLockDeviceAdminReceiver.class);
		return policyManager.isAdminActive(componentName);

	}

	// ============twitter授权信息===========

	public static void setTwitterAccessToken(AccessToken accessToken) {
		// Token, secret and user id are stored as three separate writes; accessToken must not be
		// null.
		PreferenceHelper.getInstance(appContext).putString("TWITTER_ACCESS_TOKEN",accessToken.getToken());
		PreferenceHelper.getInstance(appContext).putString("TWITTER_ACCESS_SECRET",accessToken.getTokenSecret());

		PreferenceHelper.getInstance(appContext).putLong("TWITTER_ACCESS_UID",accessToken.getUserId());
	}

	public static AccessToken getTwitterAccessToken() {
		AccessToken at = null;

		// The token key alone decides the result: a missing secret or user id falls back to "" or
		// 0, and null is returned only when no token was ever stored.
		if(PreferenceHelper.getInstance(appContext).contains("TWITTER_ACCESS_TOKEN")) {
			String token = PreferenceHelper.getInstance(appContext).getString("TWITTER_ACCESS_TOKEN", "");
			String tsecret = PreferenceHelper.getInstance(appContext).getString("TWITTER_ACCESS_SECRET", "");
			long uid = PreferenceHelper.getInstance(appContext).getLong("TWITTER_ACCESS_UID", 0l);

			at = new AccessToken(token, tsecret, uid);
		}

		return at;
	}
}
