/*
 * Holds a binding's root together with two child views, a header row and a content frame, which a
 * subclass passes in once and callers then reach through final fields.
 */
package com.branetro.thaisentences.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    public final FrameLayout contentFrame;

    protected FrameBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout headerLayout
        , FrameLayout contentFrame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.contentFrame = contentFrame;
    }
}
