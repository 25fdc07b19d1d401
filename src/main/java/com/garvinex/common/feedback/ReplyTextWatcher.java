/*
 * Keeps the send button's style in step with the reply field. After each edit, blank or
 * whitespace-only text gives the white background with light gray text, and anything else gives
 * the blue selector with white text.
 */
package com.garvinex.common.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ReplyTextWatcher implements TextWatcher {
	final ConversationActivity activity;
	ReplyTextWatcher(ConversationActivity activity) {
		this.activity = activity;
	}
	/**
	 * Only afterTextChanged does any work; this callback and beforeTextChanged are empty.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		String content = activity.replyInput.getText().toString().trim();
		// The text is trimmed first, so a field holding only spaces is styled as empty.
		if (TextUtils.isEmpty(content)) {
			activity.sendButton.setBackgroundResource(DrawableResources.umeng_fb_button2_white_normal);
			activity.sendButton.setTextColor(activity.getResources().getColor(ColorResources.light_gray));
		} else {
			activity.sendButton.setBackgroundResource(DrawableResources.umeng_fb_blue_btn_selector);
			activity.sendButton.setTextColor(activity.getResources().getColor(android.R.color.white));
		}
	}

}
