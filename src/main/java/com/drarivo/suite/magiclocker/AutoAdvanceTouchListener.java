package com.drarivo.suite.magiclocker;

import com.drarivo.suite.magiclocker.widget.DispatchTouchListener;

class AutoAdvanceTouchListener implements DispatchTouchListener {
	
	final MainActivity activity;
	
	AutoAdvanceTouchListener(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * A touch stops the 5 s auto-advance; the release starts it again.
	 */
	@Override
	public void onPagerTouch(boolean isTouched) {
		// Message 1 is the auto-advance. Removing it first keeps at most one pending after a
		// release.
		activity.delayHandler.removeMessages(1);
		if(!isTouched) {
			activity.delayHandler.sendEmptyMessageDelayed(1, 5000);
		}
	}
}
