/*
 * Back-button listener that closes its ContactActivity through finishWithAnimation, the same exit
 * the back key takes.
 */
package com.garvinex.common.feedback;

import android.view.View;

class ContactBackClickListener implements View.OnClickListener {

	final ContactActivity activity;
	ContactBackClickListener(ContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finishWithAnimation();
	}

}
