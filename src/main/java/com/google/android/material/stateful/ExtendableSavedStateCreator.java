/*
 * Rebuilds ExtendableSavedState from a Parcel when the framework restores saved state. The
 * framework also calls newArray for a typed array of the requested size.
 */
package com.google.android.material.stateful;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Without a loader, null goes to the same constructor that the loader overload uses.
 */
final class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {
    /**
     * Returns an array of nulls, for the caller to fill.
     */
    public ExtendableSavedState[] newArray(int size) {
        return new ExtendableSavedState[size];
    }

    public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new ExtendableSavedState(in, loader);
    }

    public ExtendableSavedState createFromParcel(Parcel in) {
        return new ExtendableSavedState(in, null);
    }
}
