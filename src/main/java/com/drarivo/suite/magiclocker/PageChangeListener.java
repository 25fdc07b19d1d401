package com.drarivo.suite.magiclocker;

import android.support.v4.view.ViewPager;

import com.drarivo.suite.magiclocker.adapter.AdPagerAdapter;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final MainActivity activity;
	final AdPagerAdapter adapter;
	
	PageChangeListener(MainActivity activity, AdPagerAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}
	
	/**
	 * With more than one app the adapter shows the last app first and the first app last, so
	 * page p is app p - 1 and the two copies stand for the apps they repeat.
	 */
	@Override
	public void onPageSelected(int position) {
		int count = adapter.getCount();
		if(count > 1) {
			// Minus one turns pages 1 to count-2 into indicators 0 to count-3, one per app.
			activity.selectIndicator(realPage(position, count) - 1);
		}
		else {
			activity.selectIndicator(position);
		}
	}
	
	/**
	 * Once a scroll has settled on a copy, the pager jumps to the page it repeats.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		int count = adapter.getCount();
		// No jump while dragging, with one page, or before headerPager exists.
		if(state == ViewPager.SCROLL_STATE_IDLE && count > 1 && activity.headerPager != null) {
			int position = activity.headerPager.getCurrentItem();
			int real = realPage(position, count);
			if(real != position) {
				// false jumps without animation, so the swap from copy to real page is not seen.
				activity.headerPager.setCurrentItem(real, false);
			}
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	/**
	 * With count 5: page 0 gives 3, page 4 gives 1, and pages 1 to 3 stay as they are.
	 */
	private int realPage(int position, int count) {
		if(position == 0) {
			return count - 2;
		}
		if(position == count - 1) {
			return 1;
		}
		return position;
	}
}
