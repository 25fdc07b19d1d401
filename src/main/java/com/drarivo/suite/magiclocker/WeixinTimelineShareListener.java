package com.drarivo.suite.magiclocker;

import android.view.View;

class WeixinTimelineShareListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	WeixinTimelineShareListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareToApp(WeixinHelper.PACKAGE, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
	}
}
