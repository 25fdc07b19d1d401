// Stand-in for the Xiaomi push SDK's receiver base (PushMessageReceiver, shrunk to j), written for
// this project: the app's receiver subclasses it and hears command results through a(Context, f).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class j extends BroadcastReceiver {
	static final String EXTRA_COMMAND_RESULT = "com.xiaomi.mipush.sdk.command_result";

	/** A message pushed to the app. */
	public abstract void a(Context context, g message);

	/** The result of a command the app sent (d.b: subscribe). */
	public abstract void a(Context context, f message);

	@Override
	public void onReceive(Context context, Intent intent) {
		f result = (f) intent.getSerializableExtra(EXTRA_COMMAND_RESULT);
		if (result != null) {
			a(context, result);
		}
	}
}
