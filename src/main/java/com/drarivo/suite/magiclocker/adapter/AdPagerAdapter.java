/*
 * Feeds a fragment pager one HeaderAdFragment per page, built from the caller's banners. When
 * there are two or more banners, the page list is padded with a copy of the last banner in front
 * and a copy of the first banner at the end. Example: banners A,B,C become pages C,A,B,C,A.
 * setBannerList must run before the pager asks for pages, and getCount reports the padded size.
 */
package com.drarivo.suite.magiclocker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvinex.library.core.log.LogUtils;
import com.drarivo.suite.magiclocker.fragment.HeaderAdFragment;
import com.drarivo.suite.magiclocker.model.RecommendApp;

import java.util.ArrayList;
import java.util.List;

public class AdPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the padded page list; it stays null until the first setBannerList call, and getCount
     * returns 0 until then.
     */
    private List<RecommendApp> banners;

    public AdPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Returns the number of real banners, not pages. Example: 3 banners give a return of 3 and a
     * getCount of 5. A single banner is not padded and gives 1 page.
     */
    public int setBannerList(List<RecommendApp> bannerList) {
        int listSize = 0;

        if (this.banners == null) {
            this.banners = new ArrayList<>();
        }

        // Clears the reused list so a new set of banners replaces the old one instead of adding to
        // it.
        this.banners.clear();
        this.banners.addAll(bannerList);

        LogUtils.print("setContentListBannerList=" + bannerList.size());

        if (bannerList != null && !bannerList.isEmpty()) {
            listSize = bannerList.size();

            if (bannerList.size() > 1) {
                // Copy the last item to the front and the first item to the end
                RecommendApp firstBanner = bannerList.get(0);
                RecommendApp lastBanner = bannerList.get(bannerList.size() - 1);

                // The copies are read from the caller's list, so inserting at index 0 here does
                // not shift the items they were taken from.
                this.banners.add(0, lastBanner);
                this.banners.add(firstBanner);
            }
        }

        return listSize;
    }

    // Page fragment for the given position
    @Override
    public Fragment getItem(int i) {
        // Position indexes the padded list, so page 0 shows the copy of the last banner.
        return HeaderAdFragment.newInstance(banners.get(i));
    }

    // Number of pages
    @Override
    public int getCount() {
        return banners != null && !banners.isEmpty() ? banners.size() : 0;
    }
}
