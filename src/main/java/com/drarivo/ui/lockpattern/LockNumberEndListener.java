/*
 * Runs cleanup when a number-dot animation ends. Unless the view's keepCellState is set, the dot's
 * cell is cleared in both selectedCells and drawnCells. The state's start and end animator
 * references are released in every case.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LockNumberEndListener extends AnimatorListenerAdapter {

    final LockNumberView view;
    final NumberDotState state;

    LockNumberEndListener(LockNumberView view, NumberDotState state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.view.keepCellState) {
            this.view.selectedCells[state.getRow()][state.getColumn()] = false;
            this.view.drawnCells[state.getRow()][state.getColumn()] = false;
        }
        state.startAnimator = null;
        state.endAnimator = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
