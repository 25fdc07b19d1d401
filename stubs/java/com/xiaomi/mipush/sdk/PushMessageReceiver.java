// Stand-in for the Xiaomi push SDK's receiver base (PushMessageReceiver), written for this
// project: the app's receiver subclasses it and hears command results through onCommandResult.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	static final String EXTRA_COMMAND_RESULT = "com.xiaomi.mipush.sdk.command_result";

	/** A message pushed to the app. */
	public abstract void onReceivePassThroughMessage(Context context, MiPushMessage message);

	/** The result of a command the app sent (MiPushClient.subscribe). */
	public abstract void onCommandResult(Context context, MiPushCommandMessage message);

	@Override
	public void onReceive(Context context, Intent intent) {
		MiPushCommandMessage result = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND_RESULT);
		if (result != null) {
			onCommandResult(context, result);
		}
	}
}
