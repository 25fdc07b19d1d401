/*
 * A ViewPager that pages with an overshooting animation of a fixed 350 ms and reports touch start
 * and end to an optional DispatchTouchListener. At construction, init swaps the pager's private
 * scroller for a ViewPagerScroller through reflection. Each dispatched touch event first notifies
 * the listener, then asks the view with id "list" in the same root to stop intercepting, and only
 * then hands the event to ViewPager.
 */
package com.drarivo.suite.magiclocker.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import java.lang.reflect.Field;

public class HeaderAdViewPager extends ViewPager {

    private Resources resources;
    private DispatchTouchListener dispatchTouchListener;

    public HeaderAdViewPager(Context context) {
        super(context);
        init(context);
    }


    public HeaderAdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        resources = context.getResources();
        initScroller();
    }

    /**
     * The id is looked up by name on every call, which happens for every touch event. If no "list"
     * view is found in the root, nothing is done.
     */
    private void requestListDisallowIntercept(boolean disallowIntercept){
        int listId = resources.getIdentifier("list", "id", getContext().getPackageName());;
        ViewGroup listView = (ViewGroup)getRootView().findViewById(listId);
        if(listView!=null) {
            listView.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private void initScroller() {
        try{
            // mScroller is a private field of the support ViewPager. If reflection fails, the
            // exception is printed and the pager keeps its default scroller and timing.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(this,
                    getContext(), new OvershootInterpolator(.8f));
            scroller.setDuration(350);
            scrollerField.set(this, scroller);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // getAction() is compared without masking, so a second finger's pointer down or up never
        // matches. The listener therefore hears only the first down and the final up or cancel.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (dispatchTouchListener != null) dispatchTouchListener.onPagerTouch(true);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dispatchTouchListener != null) dispatchTouchListener.onPagerTouch(false);
                break;
        }
        // This runs for every action, up and cancel included, and before super. That way the
        // enclosing list cannot take over a drag the pager is handling.
        requestListDisallowIntercept(true);
        return super.dispatchTouchEvent(ev);
    }

    public void setDispatchTouchListener(DispatchTouchListener dispatchTouchListener) {
        this.dispatchTouchListener = dispatchTouchListener;
    }
}
