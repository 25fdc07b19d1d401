package com.garvinex.common.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the save button disabled while the contact field is empty, as ContactActivity does at
 * start.
 */
class ContactTextWatcher implements TextWatcher {
	final ContactActivity activity;
	ContactTextWatcher(ContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			activity.saveButton.setImageResource(DrawableResources.umeng_fb_titlebar_finish_disabled);
		} else {
			activity.saveButton.setImageResource(DrawableResources.umeng_fb_title_finish_selector);
		}
	}
}
