/*
 * Keeps the lock delay in step with a seek bar. Dragging writes each progress into
 * activity.delayValue and the label. Releasing snaps the value to a multiple of 5, shows it, moves
 * the thumb there and saves it through SeekBarSaveRunnable on activity.executor.
 */
package com.drarivo.suite.magiclocker;

import android.widget.SeekBar;
import android.widget.TextView;

import com.garvinex.library.core.log.LogUtils;

class DelaySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final MainActivity activity;
	final TextView textView;
	
	DelaySeekBarListener(MainActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.delayValue = progress;
		textView.setText("" + activity.delayValue);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		LogUtils.log("t", "Progress " + progress);
		// snap the delay to the nearest step of 5
		int basicVal = progress/10 * 10;
		int subVal =  progress - basicVal;
		// E.g. 23 gives basicVal 20 and subVal 3, so it becomes 25; 22 becomes 20, and 28 becomes
		// 30.
		if(subVal < 3) {
			progress = basicVal;
		}
		else if(subVal > 7) {
			progress = basicVal + 10;
		}
		else {
			progress = basicVal + 5;
		} 
		
		activity.delayValue = progress;
		textView.setText("" + activity.delayValue);
		seekBar.setProgress(progress);
		activity.executor.execute(new SeekBarSaveRunnable(this));
	}
}
