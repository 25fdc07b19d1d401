/*
 * Starts the guide's media player only if the screen is on and a player exists; otherwise it does
 * nothing.
 */
package com.drarivo.suite.magiclocker;

class DelayedStartRunnable implements Runnable {

	final GuideActivity activity;
	
	DelayedStartRunnable(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.powerManager.isScreenOn()) {
			if(activity.mediaPlayer != null) {
				activity.mediaPlayer.start();
			}
		}
	}
}
