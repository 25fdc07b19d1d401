// Stand-in for the Umeng feedback SDK (com.umeng.fb.FeedbackAgent), written for this project: the
// conversation and the user's contact are kept on the device for the app (SharedPreferences
// "umeng_feedback"), so every FeedbackAgent of the app sees the same ones; nothing is sent anywhere.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FeedbackAgent {
	private static final String KEY_CONTACT = "user_info_contact";
	private static final String KEY_UPDATE_AT = "user_info_last_update_at";

	private final Context context;
	private final SharedPreferences prefs;

	public FeedbackAgent(Context context) {
		this.context = context.getApplicationContext();
		this.prefs = this.context.getSharedPreferences(Conversation.PREFS_NAME, Context.MODE_PRIVATE);
	}

	public Conversation getDefaultConversation() {
		return new Conversation(context);
	}

	/** The saved user info, or null when none has been saved. */
	public UserInfo getUserInfo() {
		String saved = prefs.getString(KEY_CONTACT, null);
		if (saved == null) {
			return null;
		}
		UserInfo userInfo = new UserInfo();
		try {
			JSONObject json = new JSONObject(saved);
			Map<String, String> contact = new HashMap<String, String>();
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				contact.put(key, json.getString(key));
			}
			userInfo.setContact(contact);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		Map<String, String> contact = userInfo.getContact();
		JSONObject json = new JSONObject(contact == null ? new HashMap<String, String>() : contact);
		prefs.edit()
				.putString(KEY_CONTACT, json.toString())
				.putLong(KEY_UPDATE_AT, System.currentTimeMillis())
				.commit();
	}

	/** When the user info was last saved (milliseconds since the epoch), 0 when never. */
	public long getUserInfoLastUpdateAt() {
		return prefs.getLong(KEY_UPDATE_AT, 0L);
	}
}
