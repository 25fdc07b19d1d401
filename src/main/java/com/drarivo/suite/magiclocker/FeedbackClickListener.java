/*
 * Logs a feedback analytics event and opens ConversationActivity with the feedback enter and exit
 * animations.
 */
package com.drarivo.suite.magiclocker;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.common.feedback.ConversationActivity;

class FeedbackClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	FeedbackClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "ClickFeedbackFromSetting");
		Intent it = new Intent(activity, ConversationActivity.class);
		activity.startActivity(it);
		// overridePendingTransition exists from API level 5, the first level above DONUT, so older
		// devices keep the default animation.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
			activity.overridePendingTransition(R.anim.umeng_fb_start_activity_in, 
					R.anim.umeng_fb_start_activity_out);
		}
	}
}
