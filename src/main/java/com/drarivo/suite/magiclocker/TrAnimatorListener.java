package com.drarivo.suite.magiclocker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.drarivo.suite.magiclocker.lockcontrol.LockController;

class TrAnimatorListener extends AnimatorListenerAdapter {

	final TrActivity activity;

	TrAnimatorListener(TrActivity activity) {
		this.activity = activity;
	}

	/**
	 * The fade-in ran to its end without a tap or focus loss: lock now and close.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		// onAnimationEnd also runs after a cancel, so this flag alone is what stops the lock.
		if (!activity.finishRequested) {
			LockController.lockScreenNow();
			activity.finish();
		}
	}
}
