/*
 * Confirm-button handler for WechatFollowClickListener's dialog; it reaches weixinHelper through
 * the owning listener's activity and calls openWeixin.
 */
package com.drarivo.suite.magiclocker;

import android.content.DialogInterface;

class GoToWeixinConfirmListener implements DialogInterface.OnClickListener {
	
	final WechatFollowClickListener owner;
	
	GoToWeixinConfirmListener(WechatFollowClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.weixinHelper.openWeixin();
	}	
}
