/*
 * Closes the GuideWindowActivity it holds on click, the same action GuideConfirmClickListener
 * takes.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

class GuideWindowClickListener implements View.OnClickListener {

	final GuideWindowActivity activity;
	
	GuideWindowClickListener(GuideWindowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
