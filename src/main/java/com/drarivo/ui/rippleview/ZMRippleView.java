/*
 * Draws one filled circle centred in the view, whose radius and alpha live in a single RippleState
 * that animators change frame by frame. In onClick, an optional OnViewClickListener may take the
 * click. Otherwise triggerRipple sets the triggered latch, and dispatchRipple starts an animation
 * chosen by rippleType, unless one is already marked as running. Each animation's update listener
 * writes into the RippleState and invalidates, so onDraw repaints the circle. The active, pressed
 * and hovered flags are carried through instance-state save and restore.
 */
package com.drarivo.ui.rippleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class ZMRippleView extends View implements View.OnClickListener {

    private Paint paint;
    private RippleState currentRipple;
    /**
     * handled, triggered and animating are package-visible, so other classes in this package can
     * read or write them directly.
     */
    boolean handled;
    boolean triggered;

    private RippleType rippleType;
    float baseRadius;
    int maxRadius;
    private int startRadius;
    /**
     * Set when a grow animation starts and checked by findIdleRipple; while it is true, no new
     * ripple is dispatched.
     */
    boolean animating;
    private int rippleColor;

    private boolean wasPressed;
    private boolean wasActive;
    private boolean wasHovered;
    private Path clipPath;

    private int sizingMode;

    public ZMRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPath = new Path();
        currentRipple = new RippleState();
    }

    public RippleType getRippleType() {
        return rippleType;
    }

    private OnViewClickListener viewClickListener;

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    private int measureSize(int measureSpec, int defaultSize) {
        int result = defaultSize;

        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;

            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;

            case MeasureSpec.AT_MOST:
                result = Math.max(specSize, defaultSize);
                break;
        }

        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minimumWidth = getSuggestedMinimumWidth();
        int minimumHeight = getSuggestedMinimumHeight();
        int desiredWidth = measureSize(widthMeasureSpec, minimumWidth);
        int desiredHeight = measureSize(heightMeasureSpec, minimumHeight);
        int width;
        int height;

        // With desired sizes of 400 by 300, mode 0 gives 300 by 300, mode 1 gives 400 by 300 and
        // mode 2 gives 300 by 300. In each case the smaller side caps the constrained dimension.
        switch (sizingMode) {
            case 0: // square
                height = Math.min(desiredWidth, desiredHeight);
                width = height;
                break;
            case 1: // fill width
                width = desiredWidth;
                height = Math.min(desiredWidth, desiredHeight);
                break;
            case 2: // fill height
                width = Math.min(desiredWidth, desiredHeight);
                height = desiredHeight;
                break;
            default:
                width = desiredWidth;
                height = desiredHeight;
                break;
        }

        setMeasuredDimension(width, height);
    }

    private void triggerRipple() {
        // The triggered latch turns repeat clicks into no-ops until reset() clears it, which
        // advanceRipple does when a reset is pending.
        if (!triggered) {
            triggered = true;
            RippleState ripple = dispatchRipple();
            if (ripple != null) {
                invalidate();
            }
        }
    }

    private void drawRipple(Canvas canvas) {
        float centerX = getCenterXForColumn();
        float centerY = getCenterYForRow();

        RippleState mode = currentRipple;
        paint.setColor(rippleColor);
        // RippleState.alpha scales the colour's own alpha: 0.5 times 255 gives 127 after
        // truncation. setAlpha must come after setColor, because setColor overwrites the alpha.
        paint.setAlpha((int) (mode.alpha * Color.alpha(rippleColor)));
        canvas.drawCircle(centerX, centerY, mode.radius, paint);
    }

    private synchronized void startRippleIn(final RippleState ripple) {
        // Set before the animator starts, so findIdleRipple refuses new dispatches for the whole
        // run.
        animating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0, maxRadius);
        // A tension of 3 lets the radius swing past maxRadius before settling back on it.
        animator.setInterpolator(new OvershootInterpolator(3));
        animator.addListener(new RippleInEndListener(this, ripple));
        animator.addUpdateListener(new RippleInUpdateListener(this, ripple));

        // A still-running animator on this state is cancelled before it is replaced, so one
        // animator writes the radius at a time. cancel() also delivers end callbacks to the old
        // animator's listeners.
        if (ripple.animator != null && ripple.animator.isRunning()) {
            ripple.animator.cancel();
        }
        ripple.animator = animator;
        animator.setDuration(500);
        animator.start();
    }

    private synchronized void startRippleAnimation(final RippleState ripple,
                                                   final boolean fadeout) {
        animating = true;

        // This grows from startRadius rather than 0. The fadeout flag is only passed on to
        // RippleAnimationListener: true for ON and false for IMPACT.
        ValueAnimator animator = ValueAnimator.ofFloat(startRadius, maxRadius);

        animator.setDuration(300);
        animator.setInterpolator(new android.view.animation.OvershootInterpolator(3));
        animator.addListener(new RippleAnimationListener(this, ripple, fadeout));
        animator.addUpdateListener(new RippleRingListener(this, ripple));
        if (ripple.animator != null && ripple.animator.isRunning()) {
            ripple.animator.cancel();
        }
        ripple.animator = animator;
        animator.start();
    }

    final void reset() {
        triggered = false;
        animating = false;
    }

    /**
     * Handles at most one pending flag per call, and a reset takes priority over a collapse. Each
     * flag is cleared first, so a repeated call does not redo the work. A reset snaps the radius
     * to maxRadius, clears handled and reopens triggering; a collapse starts fadeOutRipple.
     * Returns true when either flag was handled.
     */
    final boolean advanceRipple(RippleState ripple) {
        boolean skip = false;
        if (ripple.resetPending) {
            skip = true;
            ripple.resetPending = false;
            ripple.radius = maxRadius;
            invalidate();
            handled = false;
            reset();
        } else if (ripple.collapsePending) {
            skip = true;
            ripple.collapsePending = false;
            fadeOutRipple(ripple);
        }
        return skip;
    }

    private synchronized RippleState dispatchRipple() {
        RippleState ripple = findIdleRipple();
        if (ripple != null) {
            // OFF shrinks from slightly beyond maxRadius, and ON and IMPACT grow. Any other value,
            // including a rippleType that was never set and so is null, uses the overshooting
            // grow-in.
            if (rippleType == RippleType.OFF) {
                releaseRipple(ripple);
            } else if (rippleType == RippleType.ON) {
                startRippleAnimation(ripple, true);
            } else if (rippleType == RippleType.IMPACT) {
                startRippleAnimation(ripple, false);
            } else {
                startRippleIn(ripple);
            }
        }
        return null;
    }

    private synchronized void fadeOutRipple(final RippleState ripple) {
        // Shrinks the radius from maxRadius to 0 in 200 ms, speeding up toward the end.
        ValueAnimator animator = ValueAnimator.ofFloat(maxRadius, 0.0f);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new RippleFadeEndListener(this));
        animator.addUpdateListener(new RippleFadeUpdateListener(this, ripple));
        animator.start();
    }

    private RippleState findIdleRipple() {
        // Only one RippleState exists, so idle here means no animation is flagged as running.
        return animating ? null : currentRipple;
    }

    final synchronized void collapseRipple(final RippleState ripple) {
        // The range runs from the ripple's current alpha, not a fixed value, down to 0 over 450
        // ms, accelerating.
        ValueAnimator animator = ValueAnimator.ofFloat(ripple.alpha, 0.0f);
        animator.setDuration(450);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new RippleCollapseEndListener(this, ripple));
        animator.addUpdateListener(new RippleCollapseUpdateListener(this, ripple));

        if (ripple.animator != null && ripple.animator.isRunning()) {
            ripple.animator.cancel();
        }
        ripple.animator = animator;
        animator.start();
    }

    private synchronized void releaseRipple(final RippleState ripple) {
        // Starts 5 px past maxRadius, for example at 105 for a maxRadius of 100, and shrinks to 0
        // over 400 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(maxRadius + 5, 0.0f);
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new RippleReleaseEndListener(this, ripple));
        animator.addUpdateListener(new RippleRadiusListener(this, ripple));

        if (ripple.animator != null && ripple.animator.isRunning()) {
            ripple.animator.cancel();
        }
        ripple.animator = animator;
        animator.start();
    }

    private float getCenterXForColumn() {
        // The integer division happens before widening to float, so a view 201 px wide centres at
        // 100.0.
        return getWidth() / 2;
    }

    private float getCenterYForRow() {
        return getHeight() / 2;
    }

    @Override
    public void onClick(View view) {
        // A listener whose consume() returns true takes the click, and no ripple starts.
        if (viewClickListener != null && viewClickListener.consume()) {
            return;
        }
        triggerRipple();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RippleState ripple = this.currentRipple;
        // Cancels the state's current animator so that it stops updating after the view leaves the
        // window.
        if (ripple != null && ripple.animator != null) {
            ripple.animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.rewind();
        // The view paints nothing but the ripple circle.
        drawRipple(canvas);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the parcelable came from onSaveInstanceState. The wrapped parent state
        // goes to super first, as View expects.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        wasActive = savedState.getActive();
        wasPressed = savedState.getPressed();
        wasHovered = savedState.getHovered();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, wasActive, wasPressed, wasHovered);
    }

    public void setRippleType(RippleType rippleType) {
        this.rippleType = rippleType;
    }

    /**
     * Parcelable snapshot of the active, pressed and hovered flags, layered on the parent View
     * state.
     */
    static class SavedState extends View.BaseSavedState {

        private final boolean active;
        private final boolean pressed;
        private final boolean hovered;
        public static final Parcelable.Creator<SavedState> CREATOR =
                new RippleSavedStateCreator();

        SavedState(final Parcelable superState, final boolean active, final boolean pressed, final boolean hovered) {
            super(superState);
            this.active = active;
            this.pressed = pressed;
            this.hovered = hovered;
        }

        /**
         * Reads in the exact order that writeToParcel writes: active, pressed, hovered. Changing
         * one order without the other shifts every flag.
         */
        SavedState(final Parcel in) {
            super(in);
            this.active = ((Boolean) in.readValue(null)).booleanValue();
            this.pressed = ((Boolean) in.readValue(null)).booleanValue();
            this.hovered = ((Boolean) in.readValue(null)).booleanValue();
        }

        public boolean getActive() {
            return this.active;
        }

        public boolean getPressed() {
            return this.pressed;
        }

        public boolean getHovered() {
            return this.hovered;
        }

        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            // Booleans are boxed through writeValue so that the Parcel constructor's readValue
            // calls can read them back.
            out.writeValue(this.active);
            out.writeValue(this.pressed);
            out.writeValue(this.hovered);
        }
    }
}
