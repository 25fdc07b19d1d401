/*
 * Broadcast receiver that shows an upgrade prompt built from the intent's "url" and "updateDesc"
 * extras. The description's "<br>" tags become line breaks, and the dialog pairs a dismiss-only
 * button with one that hands the URL to UpgradeClickListener.
 */
package com.drarivo.suite.magiclocker.receiver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarivo.suite.magiclocker.R;

public class UpgradeDialogReceiver extends BroadcastReceiver {
	private void showUpgradeDialog(Context context, String url, String updateDesc) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setMessage(updateDesc)
				.setTitle(R.string.tips)
				.setNegativeButton(R.string.next_time, new DismissClickListener())
				.setPositiveButton(R.string.app_upgrade, new UpgradeClickListener(context, url))
				;
		dialog = builder.create();
		// Neither the back key nor a touch outside closes the dialog, so the user must pick one of
		// the two buttons.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String url="";
		String updateDesc="";
		
		url = intent.getStringExtra("url");
		updateDesc = intent.getStringExtra("updateDesc");
		
		// Skipped for a null or empty description, so replace() is never called on null.
		if(!TextUtils.isEmpty(updateDesc)){
			updateDesc=updateDesc.replace("<br>", "\n");
		}
		
		showUpgradeDialog(context, url, updateDesc);
	}
}
