package com.drarivo.suite.magiclocker;

import android.view.View;

class WhiteListClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	WhiteListClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The activity start is deferred to whiteListHandler rather than done inside the click.
		activity.whiteListHandler.post(new WhiteListOpenRunnable(this));
	}
}
