/*
 * Click handler on the main screen that opens the how-to-use screen as a new activity over it.
 */
package com.drarivo.suite.magiclocker;

import android.content.Intent;
import android.view.View;

class HowToUseListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	HowToUseListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, HowToUseActivity.class));
	}
}
