/*
 * When run, starts SettingWhiteListAppActivity from the owning listener's MainActivity;
 * WhiteListClickListener posts it.
 */
package com.drarivo.suite.magiclocker;

import android.content.Intent;

class WhiteListOpenRunnable implements Runnable {
	
	final WhiteListClickListener owner;
	
	WhiteListOpenRunnable(WhiteListClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Intent it = new Intent(owner.activity, SettingWhiteListAppActivity.class);
    	owner.activity.startActivity(it);
	}
}
