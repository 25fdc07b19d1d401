/*
 * Animator update hook for a pattern dot. It writes each frame's size into the PatternDotState and
 * asks LockPatternView to redraw only the dot's bounding rectangle.
 */
package com.drarivo.ui.lockpattern;

import android.animation.ValueAnimator;

class LockPatternUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LockPatternView view;
    final PatternDotState state;

    final float centerX;
    final float radiusX;
    final float centerY;
    final float radiusY;

    LockPatternUpdateListener(LockPatternView view, PatternDotState state, float centerX, float radiusX, float centerY, float radiusY) {
        this.view = view;
        this.state = state;
        this.centerX = centerX;
        this.radiusX = radiusX;
        this.centerY = centerY;
        this.radiusY = radiusY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast fails unless the animator produces floats. The edges are truncated to int, so a
        // center of 50.9 with a radius of 10 gives 40 to 60.
        Float value = (Float) animation.getAnimatedValue();
        this.state.currentSize = value;


        this.view.invalidate((int) (centerX - radiusX), (int) (centerY - radiusY), (int) (centerX + radiusX),
                (int) (centerY + radiusY));
    }
}
