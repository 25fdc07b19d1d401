/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.drarivo.suite.magiclocker.receiver;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener  {
	@Override
	public void onClick(DialogInterface dialog, int i)  {
		dialog.dismiss();
	}
}
