/*
 * Negative-button handler for the dialog that WechatFollowClickListener builds; a click does
 * nothing beyond the dialog's own dismissal.
 */
package com.drarivo.suite.magiclocker;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
	
	final WechatFollowClickListener owner;
	
	CancelDialogClickListener(WechatFollowClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
