/*
 * Positive button of the upgrade dialog: dismisses it and starts an in-app APK download of the
 * given URL under the app's name, showing a toast. If anything in that path throws, the URL is
 * opened with an ACTION_VIEW intent instead, and a failure there is swallowed.
 */
package com.drarivo.suite.magiclocker.receiver;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.drarivo.suite.magiclocker.R;
import com.drarivo.suite.magiclocker.download.ApkDownloader;

class UpgradeClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final String url;

	UpgradeClickListener(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		// Dismissed before the download starts so the dialog is gone whether or not the download
		// succeeds.
		dialog.dismiss();
		try {
			ApkDownloader.getInstance(context).download(url, context.getString(R.string.app_name));
			Toast.makeText(context, R.string.start_upgrading, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			// Fall back to opening the download link in a browser
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				context.startActivity(intent);
			} catch (Exception ee) {
				
			}
		}
	}
}
