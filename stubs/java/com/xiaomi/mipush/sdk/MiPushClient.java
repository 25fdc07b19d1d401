// Stand-in for the Xiaomi push client (MiPushClient), written for this project: there is
// no push service here; subscribing to a topic is answered at once with a successful command result,
// sent to the app's receiver (its manifest receiver that extends PushMessageReceiver).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class MiPushClient {
	/** Command name of a topic subscription. */
	public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
	/** Command name of a topic unsubscription. */
	public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscribe-topic";

	/** Subscribes the app to the topic; category may be null. */
	public static void subscribe(Context context, String topic, String category) {
		List<String> arguments = new ArrayList<String>();
		arguments.add(topic);
		if (category != null) {
			arguments.add(category);
		}
		sendCommandResult(context, new MiPushCommandMessage(COMMAND_SUBSCRIBE_TOPIC, arguments, 0L, null));
	}

	private static void sendCommandResult(Context context, MiPushCommandMessage result) {
		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_RECEIVERS);
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		if (info.receivers == null) {
			return;
		}
		for (ActivityInfo receiver : info.receivers) {
			try {
				Class<?> type = Class.forName(receiver.name, false, context.getClassLoader());
				if (PushMessageReceiver.class.isAssignableFrom(type)) {
					Intent intent = new Intent();
					intent.setClassName(context, receiver.name);
					intent.putExtra(PushMessageReceiver.EXTRA_COMMAND_RESULT, result);
					context.sendBroadcast(intent);
				}
			} catch (ClassNotFoundException e) {
				// a receiver of another process or package: not the push receiver
			}
		}
	}
}
