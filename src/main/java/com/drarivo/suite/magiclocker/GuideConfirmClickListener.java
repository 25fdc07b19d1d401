/*
 * Finishes the GuideWindowActivity it holds on any click of the view it is set on.
 */
package com.drarivo.suite.magiclocker;

import android.view.View;

class GuideConfirmClickListener implements View.OnClickListener {

	final GuideWindowActivity activity;
	
	GuideConfirmClickListener(GuideWindowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
