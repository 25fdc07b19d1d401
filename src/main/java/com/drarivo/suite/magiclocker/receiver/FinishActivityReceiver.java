/*
 * Broadcast receiver that finishes the activity given to its constructor whenever a broadcast it
 * is registered for arrives; a null activity makes it ignore broadcasts.
 */
package com.drarivo.suite.magiclocker.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishActivityReceiver extends BroadcastReceiver {
	private Activity activity;
	
	public FinishActivityReceiver(Activity activity){
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if(activity!=null){
			activity.finish();
		}
	}
}
