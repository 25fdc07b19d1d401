/*
 * Delayed task posted by ContactActivity.onCreate. It focuses the contact field and asks the input
 * method to show the keyboard for the view that then holds focus.
 */
package com.garvinex.common.feedback;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ContactFocusRunnable implements Runnable {
	final ContactActivity activity;
	ContactFocusRunnable(ContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.contactInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// If no view holds focus, no keyboard is requested.
		if (activity.getCurrentFocus() != null) {
			imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
		}
	}

}
