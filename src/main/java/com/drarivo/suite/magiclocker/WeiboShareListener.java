package com.drarivo.suite.magiclocker;

import android.view.View;

class WeiboShareListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	WeiboShareListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareToApp("com.sina.weibo", null);
	}
}
