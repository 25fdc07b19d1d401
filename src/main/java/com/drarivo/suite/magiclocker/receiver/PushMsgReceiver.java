/*
 * Receives command results from the push SDK, logs each result, and dispatches on the command name
 * to per-command branches that test for a zero result code. Pass-through messages are accepted
 * without handling. Commands that match no known name fall to the last branch, which reads the
 * failure reason.
 */
package com.drarivo.suite.magiclocker.receiver;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class PushMsgReceiver extends PushMessageReceiver {
	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		Log.v("onCommandResult", "onCommandResult is called. " + message.toString());
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// The size checks keep get() in range: a null or empty list gives null for both arguments,
		// and a one-element list sets cmdArg1 and leaves cmdArg2 null.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

		if ("register".equals(command)) {
			// Result codes are longs, and 0 marks success for the command.
			if (message.getResultCode() == 0L) {
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
			}
		} else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
			if (message.getResultCode() == 0L) {
			}
		} else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
			if (message.getResultCode() == 0L) {
			}
		} else if ("accept-time".equals(command)) {
			if (message.getResultCode() == 0L) {
			}
		} else {
			message.getReason();
		}
	}
}
