/*
 * Resizes the guide activity's window to the display's full width and height in pixels.
 */
package com.drarivo.suite.magiclocker;

import android.util.DisplayMetrics;

class ShowGuideRunnable implements Runnable {

	final GuideWindowActivity activity;
	
	ShowGuideRunnable(GuideWindowActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void run() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		activity.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
	}
}
