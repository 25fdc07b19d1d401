/*
 * Opens the lock app's listing in an app store. It builds the locker info, reads the store list
 * from the JSON stored in AppSettings, and tries each installed store in order, falling back to
 * activity.openMarket.
 */
package com.drarivo.suite.magiclocker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.magiclocker.apps.AppLauncher;
import com.garvinex.library.base.intent.IntentUtils;
import com.drarivo.suite.magiclocker.data.RecommendAppStore;
import com.drarivo.suite.magiclocker.model.PromotionItem;
import com.drarivo.suite.magiclocker.model.RecommendApp;
import com.drarivo.suite.magiclocker.utils.AppSettings;

import java.util.List;

class MiuiDownloadClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	MiuiDownloadClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.getContext(), "ClickDownloadMiuiNiceLocker");
		RecommendApp lockerApp = activity.createLockerInfo();
		List<PromotionItem> appStores = RecommendAppStore.parseAppStores(AppSettings.getAppStoreJson());
		if (appStores != null) {
			int count = appStores.size();
			for (int i = 0; i < count; i++) {
				// A failure for one store is swallowed, so the loop moves on to the next.
				try {
					// Each item's description is used as the store's package name.
					if (AppLauncher.isInstalled(activity.getContext(),
							appStores.get(i).getDescription())) {
						// open the app's page in this installed market
						Intent it = new Intent(Intent.ACTION_VIEW);
						it.setData(Uri.parse("market://details?id="
								+ lockerApp.packageName));
						it.setPackage(appStores.get(i).getDescription());
						if (IntentUtils.isIntentAvailable(activity.getContext(), it)) {
							activity.getContext().startActivity(it);
							// The first store that is installed and resolves the intent wins;
							// later stores are not tried.
							return;
						}
					}
				} catch (Throwable e) {
				}
			}
			// Also reached when the list is empty or no store matched.
			activity.openMarket(lockerApp);
		}
		else {
			activity.openMarket(lockerApp);
		}
	}
}
