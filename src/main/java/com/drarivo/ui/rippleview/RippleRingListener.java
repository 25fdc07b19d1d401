/*
 * Writes each animated radius into the RippleState and redraws the full view;
 * ZMRippleView.startRippleAnimation uses it for the startRadius-to-maxRadius growth.
 */
package com.drarivo.ui.rippleview;

import android.animation.ValueAnimator;

class RippleRingListener implements ValueAnimator.AnimatorUpdateListener {

    final ZMRippleView view;
    final RippleState state;

    RippleRingListener(ZMRippleView view, RippleState state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        state.radius = (Float) animation.getAnimatedValue();
        this.view.invalidate();
    }
}
