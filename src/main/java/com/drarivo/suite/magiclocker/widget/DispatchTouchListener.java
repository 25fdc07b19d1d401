/*
 * Callback through which a pager reports a touch starting (true) or ending (false).
 */
package com.drarivo.suite.magiclocker.widget;

public interface DispatchTouchListener {

    public void onPagerTouch(boolean isTouched);
}
