package com.drarivo.suite.magiclocker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.drarivo.suite.magiclocker.sys.service.MagicLockerService;

/**
 * Holds off wave-to-lock while a call rings or is in progress: sets screenFlags.inCall, and
 * clears it when the phone is idle again.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)
				|| TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
			MagicLockerService.screenFlags.inCall = true;
		} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
			MagicLockerService.screenFlags.inCall = false;
		}
	}
}
