/*
 * Click handler for the notification slider in the main screen's settings, keeping the stored
 * flag, the slider icon and the status-bar notification in step.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;
import android.widget.ImageButton;

import com.drarivo.suite.magiclocker.lockcontrol.LockNotification;
import com.drarivo.suite.magiclocker.utils.AppSettings;

class NotificationSwitchListener implements View.OnClickListener {

	final MainActivity activity; 
	/**
	 * View that holds the slider button; the button is looked up in it on each click.
	 */
	final View view;
	
	NotificationSwitchListener(MainActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		// Flips the stored notification flag, sets the icon to match and shows or removes the
		// notification.
		ImageButton button = (ImageButton)this.view.findViewById(R.id.notification_switch_btn);
		// Flag on means this click turns it off; the notification is cancelled with the same id
		// used to show it below.
		if(AppSettings.getLockNotification()) {
			AppSettings.setLockNotification(false);
			button.setImageResource(R.drawable.common_smallslider_off);
			LockNotification.cancelNotification(activity.getApplicationContext(), 1000990088);
		}
		else {
			AppSettings.setLockNotification(true);
			button.setImageResource(R.drawable.common_smallslider_on);
			// The new notification reflects the lock and swipe-to-wake flags as they are stored at
			// this moment.
			LockNotification.showNotification(
					activity.getApplicationContext(), 1000990088, 
					AppSettings.isLockOnOff(), AppSettings.getSwipeWakeup());
		}
	}
}
