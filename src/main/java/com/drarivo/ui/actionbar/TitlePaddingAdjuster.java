/*
 * Runnable posted by ActionBarBaseActivity.setTitleText that pads the title so it clears the back
 * button and the right action area when they would overlap it.
 */
package com.drarivo.ui.actionbar;

import android.util.TypedValue;
import android.view.View;

class TitlePaddingAdjuster implements Runnable {

    final ActionBarBaseActivity activity;

    TitlePaddingAdjuster(ActionBarBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int backAreaWidth = this.activity.backButton.getWidth();
        int rightAreaWidth = this.activity.rightActionArea.getWidth();
        int titleWidth = this.activity.titleText.getWidth();
        int protectedPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            16f, this.activity.displayMetrics);

        int usefulWidth = this.activity.displayMetrics.widthPixels - protectedPadding;
        // The title is padded if it is wider than the space between both side areas, or if half
        // its width reaches the back area measured from the middle. For example, at density 2 and
        // a width of 1080 px, usefulWidth is 1048. With a back area of 200 and a right area of
        // 150, a 700 px title exceeds 698 and gets padded. A 600 px title passes both tests (300 <
        // 324), so its padding resets to 0.
        if (titleWidth > usefulWidth - backAreaWidth - rightAreaWidth
            || titleWidth / 2 >= usefulWidth / 2 - backAreaWidth) {
            int rightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2f, this.activity.displayMetrics);
            int leftPadding = backAreaWidth + rightPadding;
            // The right side gets padding only while the commit button is visible; otherwise only
            // the left side is padded.
            if (this.activity.commitButton.getVisibility() == View.VISIBLE) {
                rightPadding = rightAreaWidth + rightPadding;
            } else {
                rightPadding = 0;
            }
            this.activity.titleText.setPadding(leftPadding, 0, rightPadding, 0);
        } else {
            this.activity.titleText.setPadding(0, 0, 0, 0);
        }
    }
}
