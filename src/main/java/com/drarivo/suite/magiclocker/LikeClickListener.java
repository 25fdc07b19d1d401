/*
 * Records a rate-us analytics event, then asks MainActivity to open its store detail page through
 * openStoreDetail.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class LikeClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	LikeClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.getActivity(), "HeaderClickRateUsGood");
		activity.openStoreDetail();
	}
}
