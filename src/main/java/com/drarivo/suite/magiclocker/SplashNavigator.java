/*
 * Runnable that leaves the splash screen for the guide, finishing the splash so back does not
 * return to it.
 */
package com.drarivo.suite.magiclocker;

import android.content.Intent;

class SplashNavigator implements Runnable {

	final SplashActivity activity;

	SplashNavigator(SplashActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the guide and closes the splash.
	 */
	@Override
	public void run() {
		activity.startActivity(new Intent(activity, GuideActivity.class));
		activity.finish();
	}
}
