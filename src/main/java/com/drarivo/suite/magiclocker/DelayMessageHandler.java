/*
 * Auto-advances headerPager by one animated page for each message 1, then queues the next message
 * 1 five seconds later.
 */
package com.drarivo.suite.magiclocker;

import android.os.Handler;
import android.os.Message;

class DelayMessageHandler extends Handler {
	
	final MainActivity activity;
	
	DelayMessageHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 1:
				if(activity.headerPager != null) {
					int pageIndex = activity.headerPager.getCurrentItem();
					pageIndex ++;
					activity.headerPager.setCurrentItem(pageIndex, true); 
					// The next message is sent only while headerPager exists, so the loop stops
					// once headerPager is null.
					activity.delayHandler.sendEmptyMessageDelayed(1, 5 * 1000);
				}
				break;
		}
	}
}
