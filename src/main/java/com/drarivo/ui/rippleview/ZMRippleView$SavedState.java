package com.drarivo.ui.rippleview;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saves the ripple view's active, pressed and hovered flags across instance state saves.
 */
class ZMRippleView$SavedState extends View.BaseSavedState {

    private final boolean active;
    private final boolean pressed;
    private final boolean hovered;
    public static final Parcelable.Creator<ZMRippleView$SavedState> CREATOR =
            new RippleSavedStateCreator();

    ZMRippleView$SavedState(final Parcelable superState, final boolean active, final boolean pressed, final boolean hovered) {
        super(superState);
        this.active = active;
        this.pressed = pressed;
        this.hovered = hovered;
    }

    /**
     * Reads the three flags in the order writeToParcel writes them; the two must change together.
     */
    ZMRippleView$SavedState(final Parcel in) {
        super(in);
        // readValue returns Boolean here because writeValue boxed each flag; a null would throw on
        // unboxing.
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
        out.writeValue(this.active);
        out.writeValue(this.pressed);
        out.writeValue(this.hovered);
    }
}
