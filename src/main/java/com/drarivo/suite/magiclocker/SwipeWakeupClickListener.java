/*
 * Toggles the swipe-wakeup setting and swaps the switch image found inside the given view. It then
 * refreshes the lock notification when that is enabled and calls updateLockerService.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;
import android.widget.ImageButton;

import com.drarivo.suite.magiclocker.lockcontrol.LockNotification;
import com.drarivo.suite.magiclocker.utils.AppSettings;

class SwipeWakeupClickListener implements View.OnClickListener {

	final MainActivity activity; 
	final View view;
	
	SwipeWakeupClickListener(MainActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if(AppSettings.getSwipeWakeup()) {
			AppSettings.setSwipeWakeup(false);
			// The button is looked up in view, not in the clicked v.
			ImageButton button = (ImageButton)this.view.findViewById(R.id.swipe_wakeup_switch_btn);
			button.setImageResource(R.drawable.common_smallslider_off);
		}
		else {
			AppSettings.setSwipeWakeup(true);
			ImageButton button = (ImageButton)this.view.findViewById(R.id.swipe_wakeup_switch_btn);
			button.setImageResource(R.drawable.common_smallslider_on);  
		}
		// Runs after the toggle, so the notification gets the new swipe value together with the
		// stored lock state.
		if (AppSettings.getLockNotification()) {
			LockNotification.showNotification(
					activity.getApplicationContext(), 1000990088, 
					AppSettings.isLockOnOff(), AppSettings.getSwipeWakeup());
		}
		activity.updateLockerService();
	}
}
