/*
 * Runnable that finishes the overlay activity it holds whenever it is run.
 */
package com.drarivo.suite.magiclocker;

class TrFinishRunnable implements Runnable {

	final TrActivity activity;

	TrFinishRunnable(TrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
