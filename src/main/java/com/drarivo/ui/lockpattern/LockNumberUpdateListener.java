/*
 * Per-frame update for a number dot: it stores the animated size on the shared NumberDotState and
 * redraws only the rectangle spanning the dot's center plus or minus its radii.
 */
package com.drarivo.ui.lockpattern;

import android.animation.ValueAnimator;

class LockNumberUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LockNumberView view;
    final NumberDotState state;

    final float centerX;
    final float radiusX;
    final float centerY;
    final float radiusY;

    LockNumberUpdateListener(LockNumberView view, NumberDotState state, float centerX, float radiusX, float centerY, float radiusY) {
        this.view = view;
        this.state = state;
        this.centerX = centerX;
        this.radiusX = radiusX;
        this.centerY = centerY;
        this.radiusY = radiusY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator. The bounds are truncated to int, so a center of
        // 100.7 with a radius of 20 invalidates 80 to 120.
        Float value = (Float) animation.getAnimatedValue();
        this.state.currentSize = value;


        this.view.invalidate((int) (centerX - radiusX), (int) (centerY - radiusY), (int) (centerX + radiusX),
                (int) (centerY + radiusY));
    }
}
