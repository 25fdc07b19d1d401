package com.drarivo.suite.magiclocker;

import io.presage.utils.IADHandler;

/**
 * Ad-library callback created for MainActivity; only the no-ad case is handled.
 */
class AdServeListener implements IADHandler {
	
	final MainActivity activity;
	
	AdServeListener(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * No interstitial to show: the screen stays as it is.
	 */
	@Override
	public void onAdNotFound() {
	}
}
