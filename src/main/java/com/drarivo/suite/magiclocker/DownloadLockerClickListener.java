/*
 * Sends the user to get the lock screen app. In the simplified Chinese region, AppLauncher opens
 * the app or downloads it from a direct package link; elsewhere a market details page is opened.
 */
package com.drarivo.suite.magiclocker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvinex.library.base.intent.IntentUtils;
import com.drarivo.suite.magiclocker.apps.AppLauncher;
import com.drarivo.suite.magiclocker.utils.LocaleUtil;

class DownloadLockerClickListener implements View.OnClickListener {

	final BaseActivity activity;
	
	DownloadLockerClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			if(LocaleUtil.isSimplifiedChineseRegion()) {
				AppLauncher.openOrDownload(activity.getContext(), 
						"http://app.drarivo.com/zuimeiapp/android/NiceLockScreen_auto.apk",
						"com.drarivo.suite.lockscreen", 
						activity.getString(R.string.zui_locker));
			}
			else {
				String packageName = "com.drarivo.suite.lockscreen.international";
				Intent it = new Intent(Intent.ACTION_VIEW);
		    	it.setData(Uri.parse("market://details?id=" + packageName));
		    	// The intent is pinned to com.android.vending first; if nothing resolves, the
		    	// package is cleared so any app handling market links can open it.
		    	it.setPackage("com.android.vending");
		    	if(IntentUtils.isIntentAvailable(activity.getContext(), it)) {
		    		activity.getContext().startActivity(it);
		    	}
		    	else {
		    		it.setPackage(null);
		    		activity.getContext().startActivity(it);
		    	}
			}
		}catch(Exception e) {
			// Any failure, including no activity for the intent, is only printed.
			e.printStackTrace();
		}
	}
}
