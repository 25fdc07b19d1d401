/*
 * A Scroller that runs every scroll for one stored duration, ignoring whatever duration the caller
 * asks for. HeaderAdViewPager installs it with 350 ms; otherwise the default is 1000 ms.
 */
package com.drarivo.suite.magiclocker.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {
    final HeaderAdViewPager pager;

    private int duration = 1000;

    public ViewPagerScroller(HeaderAdViewPager pager, Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.pager = pager;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * ViewPager passes its own computed duration here. That value is discarded, so every page
     * animation lasts exactly `duration`.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int scrollDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
