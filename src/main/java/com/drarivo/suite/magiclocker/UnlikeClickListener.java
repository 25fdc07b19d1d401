/*
 * Follows the same flow as FeedbackClickListener under the header dislike event: it logs the
 * event, opens ConversationActivity and applies the feedback animations above DONUT.
 */
package com.drarivo.suite.magiclocker;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.common.feedback.ConversationActivity;

class UnlikeClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	UnlikeClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "HeaderClickUnlike");
		Intent it = new Intent(activity, ConversationActivity.class);
		activity.startActivity(it);
		// The transition call needs API level 5 or later, hence the check.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
			activity.overridePendingTransition(R.anim.umeng_fb_start_activity_in, 
					R.anim.umeng_fb_start_activity_out);
		}
	}

}
