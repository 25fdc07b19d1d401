/*
 * Save action for ContactActivity. It stores the trimmed contact text under the "plain" key of the
 * agent's user info, creating the user info or its contact map when absent, and then closes the
 * screen.
 */
package com.garvinex.common.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

class ContactSaveClickListener implements View.OnClickListener {
	final ContactActivity activity;
	ContactSaveClickListener(ContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// A failure while saving is only logged, and the activity still closes afterwards.
		try {
			Editable contactContent = activity.contactInput.getEditableText();
			String contact = contactContent.toString().trim();

			// Blank or whitespace-only input returns early, so nothing is stored and the screen
			// stays open.
			if (TextUtils.isEmpty(contact)) {
				return;
			} else {
				UserInfo userInfo = activity.feedbackAgent.getUserInfo();
				if (userInfo == null) {
					userInfo = new UserInfo();
				}
				Map<String, String> contactMap = userInfo.getContact();
				if (contactMap == null) {
					contactMap = new HashMap<String, String>();
				}
				contactMap.put("plain", contact);
				userInfo.setContact(contactMap);
				activity.feedbackAgent.setUserInfo(userInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		activity.finishWithAnimation();
	}

}
