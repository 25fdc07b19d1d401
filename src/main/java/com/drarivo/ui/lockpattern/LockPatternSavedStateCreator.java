/*
 * Raw Parcelable.Creator for LockPatternView$SavedState. createFromParcel and newArray delegate to
 * typed helpers that build a state from the parcel or an empty array of the requested size.
 */
package com.drarivo.ui.lockpattern;

import android.os.Parcel;
import android.os.Parcelable;

final class LockPatternSavedStateCreator implements Parcelable.Creator {

    public LockPatternView$SavedState fromParcel(Parcel in) {
        return new LockPatternView$SavedState(in);
    }

    public LockPatternView$SavedState[] newStateArray(int size) {
        return new LockPatternView$SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newStateArray(size);
    }
}
