/*
 * Copies the account string to the clipboard. If weixinHelper reports the app missing, it shows a
 * copied toast. Otherwise it shows a dialog whose confirm button opens the app through
 * GoToWeixinConfirmListener and whose cancel button does nothing.
 */
package com.drarivo.suite.magiclocker;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class WechatFollowClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	WechatFollowClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(
				Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(null, activity.getString(R.string.wechat_account));
		// The text is copied before the branch, so it is on the clipboard in both cases.
		clipboard.setPrimaryClip(clip);
		if(!activity.weixinHelper.isWeixinInstalled()) {
			Toast.makeText(activity.getActivity(), activity.getString(R.string.clip_weixin_account_success), 
					Toast.LENGTH_SHORT).show();
		}
		else {
			new AlertDialog.Builder(activity.getActivity())
				.setTitle(activity.getString(R.string.tips))
				.setMessage(activity.getString(R.string.clip_weixin_success_go_to_weixin))
				.setNegativeButton(R.string.cancel, new CancelDialogClickListener(this))
				.setPositiveButton(R.string.confirm, new GoToWeixinConfirmListener(this))
				.create().show();
		}
	}
}
