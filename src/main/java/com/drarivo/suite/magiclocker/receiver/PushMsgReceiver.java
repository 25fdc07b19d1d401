package com.drarivo.suite.magiclocker.receiver;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.f;
import com.xiaomi.mipush.sdk.g;
import com.xiaomi.mipush.sdk.j;

import java.util.List;

public class PushMsgReceiver extends j {
	@Override
	public void a(Context context, g message) {
	}

	@Override
	public void a(Context context, f message) {
		Log.v("onCommandResult", "onCommandResult is called. " + message.toString());
		String command = message.a();
		List<String> arguments = message.b();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

		if ("register".equals(command)) {
			if (message.c() == 0L) {
			}
		} else if ("set-alias".equals(command)) {
			if (message.c() == 0L) {
			}
		} else if ("unset-alias".equals(command)) {
			if (message.c() == 0L) {
			}
		} else if (com.xiaomi.mipush.sdk.d.a.equals(command)) {
			if (message.c() == 0L) {
			}
		} else if (com.xiaomi.mipush.sdk.d.b.equals(command)) {
			if (message.c() == 0L) {
			}
		} else if ("accept-time".equals(command)) {
			if (message.c() == 0L) {
			}
		} else {
			message.d();
		}
	}
}
