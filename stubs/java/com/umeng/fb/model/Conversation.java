// Stand-in for the Umeng feedback SDK's conversation, written for this project: the user's replies
// are kept on the device (SharedPreferences "umeng_feedback"); sync marks the unsent ones as sent and
// reports them. No developer answers here, so sync receives no developer replies.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Conversation {
	public static final String PREFS_NAME = "umeng_feedback";
	private static final String KEY_REPLIES = "conversation";

	public interface SyncListener {
		void onReceiveDevReply(List<DevReply> replyList);

		void onSendUserReply(List<Reply> replyList);
	}

	private final SharedPreferences prefs;
	private final List<Reply> replies = new ArrayList<Reply>();

	/** The app's conversation as kept on the device (FeedbackAgent.getDefaultConversation). */
	public Conversation(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		try {
			JSONArray saved = new JSONArray(prefs.getString(KEY_REPLIES, "[]"));
			for (int i = 0; i < saved.length(); i++) {
				JSONObject reply = saved.getJSONObject(i);
				replies.add(new Reply(reply.getString("content"), new Date(reply.getLong("datetime")),
						reply.getBoolean("sent")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public List<Reply> getReplyList() {
		return replies;
	}

	/** Adds a user reply, unsent until the next sync. */
	public void addUserReply(String content) {
		replies.add(new Reply(content, new Date(), false));
		save();
	}

	public void sync(SyncListener listener) {
		List<Reply> sent = new ArrayList<Reply>();
		for (Reply reply : replies) {
			if (!reply.sent) {
				reply.sent = true;
				sent.add(reply);
			}
		}
		save();
		listener.onReceiveDevReply(new ArrayList<DevReply>());
		listener.onSendUserReply(sent);
	}

	private void save() {
		JSONArray json = new JSONArray();
		try {
			for (Reply reply : replies) {
				json.put(new JSONObject()
						.put("content", reply.content)
						.put("datetime", reply.datetime.getTime())
						.put("sent", reply.sent));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		prefs.edit().putString(KEY_REPLIES, json.toString()).commit();
	}
}
