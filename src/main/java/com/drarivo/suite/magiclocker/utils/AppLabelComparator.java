/*
 * Orders AppItem objects by label using String's natural order, which is case-sensitive;
 * InstalledAppLoader uses it to sort its list.
 */
package com.drarivo.suite.magiclocker.utils;

import com.drarivo.suite.magiclocker.model.AppItem;

import java.util.Comparator;

final class AppLabelComparator implements Comparator<AppItem> {
	@Override
	public final int compare(AppItem a, AppItem b) {
		return compareByLabel(a, b);
	}

	public final int compareByLabel(AppItem a, AppItem b) {
		return a.getLabel().compareTo(b.getLabel());
	}
}
