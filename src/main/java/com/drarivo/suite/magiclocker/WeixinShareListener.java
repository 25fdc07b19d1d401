package com.drarivo.suite.magiclocker;

import android.view.View;

class WeixinShareListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	WeixinShareListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareToApp(WeixinHelper.PACKAGE, "com.tencent.mm.ui.tools.ShareImgUI");
	}
}
