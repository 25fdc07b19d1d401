/*
 * Maps the checked lock-mode radio button to one of three modes. It logs a LockMode analytics
 * event with that mode's label and hands the matching runnable to activity.executor.
 */
package com.drarivo.suite.magiclocker;

import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;

class LockModeChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	final MainActivity activity;
	
	LockModeChangeListener(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Ids other than the three mode buttons are ignored, with no event and no runnable.
	 */
	@Override
	 public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == R.id.radio_lock_mode_launcher) {
			MobclickAgent.onEvent(activity.getContext(), "LockMode", "launcher");
			activity.executor.execute(new LockModeLauncherRunnable(this));
		}
		else if(checkedId == R.id.radio_lock_mode_all) {
			MobclickAgent.onEvent(activity.getContext(), "LockMode", "all");
			activity.executor.execute(new LockModeAllRunnable(this));
		}
		else if(checkedId == R.id.radio_lock_mode_white_list) {
			MobclickAgent.onEvent(activity.getContext(), "LockMode", "white_list");
			activity.executor.execute(new LockModeWhiteListRunnable(this));
		}
	}
}
