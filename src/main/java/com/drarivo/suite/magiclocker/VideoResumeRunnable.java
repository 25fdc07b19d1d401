package com.drarivo.suite.magiclocker;

class VideoResumeRunnable implements Runnable {

	final NiceLockVideoActivity activity;

	VideoResumeRunnable(NiceLockVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.start();
		}
	}
}
