package com.drarivo.suite.magiclocker;

import android.view.View;
import android.widget.ImageButton;

import com.drarivo.suite.magiclocker.utils.AppSettings;

class OrientationSwitchListener implements View.OnClickListener {

	final MainActivity activity; 
	final View view;
	
	OrientationSwitchListener(MainActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		// Flips the landscape lock flag; the icon is inverted as in setupSettingsSwitches
		// (landscape lock on shows the "off" slider).
		ImageButton button = (ImageButton)this.view.findViewById(R.id.orientation_switch_btn);
		// The stored flag decides the branch. The icon is only set from it, never read back.
		if(AppSettings.getLandscapeLock()) {
			AppSettings.setLandscapeLock(false);
			button.setImageResource(R.drawable.common_smallslider_on);
		}
		else {
			AppSettings.setLandscapeLock(true);
			button.setImageResource(R.drawable.common_smallslider_off);
		}
	}
}
