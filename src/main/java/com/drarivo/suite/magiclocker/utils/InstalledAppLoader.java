/*
 * Builds a label-sorted list of installed apps that holds every non-system app plus any system app
 * whose package name is in the given whitelist. Each entry gets its label, package name and icon
 * loaded through the PackageManager, so the call does I/O for every listed app.
 */
package com.drarivo.suite.magiclocker.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.drarivo.suite.magiclocker.model.AppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstalledAppLoader {
	public static List<AppItem> loadInstalledApps(Context context, List<String> whiteList) {
		List<AppItem> apps = new ArrayList<AppItem>();
		
		PackageManager packageManager = context.getPackageManager();
		List<ApplicationInfo> appInfos;
		
		// Flags 0 asks for no extra metadata, only the basic ApplicationInfo.
		appInfos = packageManager.getInstalledApplications(0);
		
		for(int i=0; i<appInfos.size(); i++) {
			ApplicationInfo appInfo = appInfos.get(i);
			// A clear FLAG_SYSTEM bit marks a user-installed app, which is listed regardless of
			// the whitelist.
			if( (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				AppItem item = new AppItem();
				String label = appInfo.loadLabel(packageManager).toString();
				item.setLabel(label);
				item.setPackageName(appInfo.packageName);
				item.setIcon(appInfo.loadIcon(packageManager));
				apps.add(item);
			}
			else {
				// A null whitelist leaves out every system app.
				if(whiteList != null) {
					if(whiteList.contains(appInfo.packageName)) {
						AppItem item = new AppItem();
						String label = appInfo.loadLabel(packageManager).toString();
						item.setLabel(label);
						item.setPackageName(appInfo.packageName);
						item.setIcon(appInfo.loadIcon(packageManager));
						apps.add(item);
					}
				}
			}
		}
		
		// AppLabelComparator sorts case-sensitively, so "Zoom" comes before "alarm" because
		// uppercase letters sort first.
		Collections.sort(apps, new AppLabelComparator());
		
		return apps;
	}
}
