/*
 * Copies each animated radius into the shared RippleState and invalidates the whole view;
 * ZMRippleView.releaseRipple attaches it to its shrinking animator.
 */
package com.drarivo.ui.rippleview;

import android.animation.ValueAnimator;

class RippleRadiusListener implements ValueAnimator.AnimatorUpdateListener {

    final ZMRippleView view;
    final RippleState state;

    RippleRadiusListener(ZMRippleView view, RippleState state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        state.radius = (Float) animation.getAnimatedValue();
        this.view.invalidate();
    }
}
