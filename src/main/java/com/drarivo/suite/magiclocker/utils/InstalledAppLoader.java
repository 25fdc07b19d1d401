package com.drarivo.suite.magiclocker.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.drarivo.suite.magiclocker.model.AppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstalledAppLoader {
	/**
	 * The result lists every non-system app, plus only those system apps whose package name is in
	 * whiteList. A null whiteList leaves out all system apps.
	 */
	public static List<AppItem> loadInstalledApps(Context context, List<String> whiteList) {
		List<AppItem> apps = new ArrayList<AppItem>();
		
		PackageManager packageManager = context.getPackageManager();
		List<ApplicationInfo> appInfos;
		
		// With no flags, the list contains only each app's basic ApplicationInfo.
		appInfos = packageManager.getInstalledApplications(0);
		
		for(int i=0; i<appInfos.size(); i++) {
			ApplicationInfo i_app = appInfos.get(i);
			// A zero FLAG_SYSTEM bit marks a user-installed app. These are always included.
			if( (i_app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				AppItem i_ai = new AppItem();
				String label = i_app.loadLabel(packageManager).toString();
				i_ai.setLabel(label);
				i_ai.setPackageName(i_app.packageName);
				i_ai.setIcon(i_app.loadIcon(packageManager));
				apps.add(i_ai);
			}
			else {
				if(whiteList != null) {
					if(whiteList.contains(i_app.packageName)) {
						AppItem i_ai = new AppItem();
						String label = i_app.loadLabel(packageManager).toString();
						i_ai.setLabel(label);
						i_ai.setPackageName(i_app.packageName);
						i_ai.setIcon(i_app.loadIcon(packageManager));
						apps.add(i_ai);
					}
				}
			}
		}
		
		// The list is sorted by label, using the label's natural string order, which is
		// case-sensitive.
		Collections.sort(apps, new AppLabelComparator());
		
		return apps;
	}
}
