/*
 * At animation start, this resets the dot to full opacity and takes its base size from the view's
 * current dotSize, so each run starts from those values.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LockNumberStartListener extends AnimatorListenerAdapter {

    final LockNumberView view;
    final NumberDotState state;

    LockNumberStartListener(LockNumberView view, NumberDotState state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.state.alpha = 1f;
        this.state.baseSize = this.view.dotSize;
    }
}
