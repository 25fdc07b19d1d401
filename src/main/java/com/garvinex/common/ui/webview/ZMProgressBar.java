/*
 * A progress bar that stretches an image child horizontally to a fraction of the layout's width.
 * setProgress clamps the value into 0..maxProgress, which starts at 100. Once a layout pass has
 * recorded a nonzero width, it resizes the image. Before that, the value is stored but the image
 * width stays unchanged.
 */
package com.garvinex.common.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.drarivo.ui.DrawableIds;

public class ZMProgressBar extends RelativeLayout {
    private int viewWidth;
    private ImageView progressImage;

    private float progress = 0;
    private float maxProgress = 100;

    public ZMProgressBar(Context context) {
        super(context);

        initViews();
    }

    public ZMProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public ZMProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    private float clampProgress(float value) {
        // Values below 0 become 0 and values above maxProgress become maxProgress, e.g. 130 gives
        // 100 and -5 gives 0.
        return Math.min(Math.max(value, 0), maxProgress);
    }

    private void initViews() {
        progressImage = new ImageView(getContext());
        // FIT_XY lets the drawable stretch to whatever width updateImageWidth assigns.
        progressImage.setScaleType(ImageView.ScaleType.FIT_XY);

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(progressImage, params);

        progressImage.setImageResource(DrawableIds.browser_progress);
    }

    private void updateImageWidth() {
        LayoutParams lParams = (LayoutParams)progressImage.getLayoutParams();

        // Proportional width, e.g. viewWidth 400 and progress 25 of 100 gives 400 * 0.25 = 100
        // pixels, truncated to int.
        lParams.width = (int) (viewWidth * (progress / maxProgress));

        progressImage.setLayoutParams(lParams);
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Only records the width; the image is not resized here, so progress set before the first
        // layout shows only after the next setProgress call.
        viewWidth = getWidth();
    }

    public void setProgress(float progress) {
        this.progress = clampProgress(progress);

        if (viewWidth > 0) {
            updateImageWidth();
        }
    }
}
