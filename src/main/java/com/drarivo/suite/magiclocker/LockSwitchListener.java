/*
 * Handles the lock on/off switch. It normalizes the checked state, saves it, and refreshes the
 * lock notification when that is enabled. It then fades the settings list and the header pager
 * between enabled and disabled colors, and finally calls updateLockerService.
 */
package com.drarivo.suite.magiclocker;

import android.widget.CompoundButton;

import com.drarivo.suite.magiclocker.control.SwitchButton;
import com.drarivo.suite.magiclocker.lockcontrol.LockNotification;
import com.drarivo.suite.magiclocker.utils.AppSettings;
import com.drarivo.suite.magiclocker.utils.BackgroundColorAnimator;

class LockSwitchListener implements CompoundButton.OnCheckedChangeListener {
	
	final MainActivity activity;
	
	LockSwitchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// SwitchButton reports the inverted state
		if(buttonView instanceof SwitchButton) {
			if(!isChecked) {
				isChecked = true;
			}
			else {
				isChecked = false;
			}
		}
		// The state is saved before the notification refresh and service update that follow, so
		// anything reading AppSettings afterwards sees the new state.
		AppSettings.setLockOnOff(isChecked);
		if (AppSettings.getLockNotification()) {
			// Receives the normalized state directly; SwipeWakeupClickListener passes the same
			// notification id.
			LockNotification.showNotification(
					activity.getApplicationContext(), 1000990088, 
					isChecked, AppSettings.getSwipeWakeup()); 
		}
		if(isChecked) {
			// Both directions run for 1500 ms and only swap from and to; headerPager is animated
			// only when it is present.
			int from = activity.getResources().getColor(R.color.setting_disabled_bg);
			int to = activity.getResources().getColor(R.color.setting_bg);
			BackgroundColorAnimator.animateBackgroundColor(activity.listView, from, to, 1500);
			if(activity.headerPager != null) {
				int adFrom = activity.getResources().getColor(R.color.ad_disabled_bg);
				int adTo = activity.getResources().getColor(R.color.ad_bg);
				BackgroundColorAnimator.animateBackgroundColor(activity.headerPager, adFrom, adTo, 1500);
			}
		}
		else {
			int from = activity.getResources().getColor(R.color.setting_bg);
			int to = activity.getResources().getColor(R.color.setting_disabled_bg);
			BackgroundColorAnimator.animateBackgroundColor(activity.listView, 
					from, to, 1500);
			if(activity.headerPager != null) {
				int adFrom = activity.getResources().getColor(R.color.ad_bg);
				int adTo = activity.getResources().getColor(R.color.ad_disabled_bg);
				BackgroundColorAnimator.animateBackgroundColor(activity.headerPager, adFrom, adTo, 1500);
			}
		}
		activity.updateLockerService();
	}
}
