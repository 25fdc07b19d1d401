/*
 * Callback for Conversation.sync. After user replies are sent, it tells the adapter to redraw from
 * the conversation's reply list.
 */
package com.garvinex.common.feedback;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

class ConversationSyncListener implements Conversation.SyncListener {
	final ConversationActivity activity;
	ConversationSyncListener(ConversationActivity activity) {
		this.activity = activity;
	}
	/**
	 * Developer replies trigger no refresh from this listener.
	 */
	@Override
	public void onReceiveDevReply(List<DevReply> replyList) {
	}
	@Override
	public void onSendUserReply(List<Reply> replyList) {
		activity.adapter.notifyDataSetChanged();
	}
}
