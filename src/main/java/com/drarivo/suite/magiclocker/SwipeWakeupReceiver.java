/*
 * Receiver that updates the main screen's swipe-to-wake slider icon after the notification toggles
 * that setting.
 */
package com.drarivo.suite.magiclocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;

import com.drarivo.suite.magiclocker.utils.AppSettings;

class SwipeWakeupReceiver extends BroadcastReceiver {
	
	final MainActivity activity;
	
	SwipeWakeupReceiver(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The notification toggled swipe-to-wake: the icon follows.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		ImageButton button = (ImageButton) activity.headerView.findViewById(R.id.swipe_wakeup_switch_btn);
		// Unlike the lock switch this icon is not inverted: flag on shows the on slider. The
		// stored flag is read, not the intent.
		if(AppSettings.getSwipeWakeup()) {
			button.setImageResource(R.drawable.common_smallslider_on);
		}
		else {
			button.setImageResource(R.drawable.common_smallslider_off);
		}
	}
}
