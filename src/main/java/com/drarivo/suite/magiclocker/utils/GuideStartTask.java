/*
 * Runnable that opens GuideWindowActivity, passing the view resource id and the MIUI flag as the
 * extras "view_res_id" and "is_miui".
 */
package com.drarivo.suite.magiclocker.utils;

import android.content.Intent;

import com.drarivo.suite.magiclocker.GuideWindowActivity;

final class GuideStartTask implements Runnable {
	final int viewResId;
	final boolean isMiui;
	
	GuideStartTask(int viewResId,boolean isMiui) {
		this.viewResId = viewResId;
		this.isMiui = isMiui;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent(GuideLauncher.appContext, GuideWindowActivity.class);
		intent.putExtra("view_res_id", viewResId);
		intent.putExtra("is_miui", isMiui);
		// Needed because the stored Context need not be an Activity, and starting an activity from
		// a non-Activity context without a new task fails.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		GuideLauncher.appContext.startActivity(intent);
	}
}
