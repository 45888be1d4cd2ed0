/*
 * Keeps references to a coordinator layout that holds a title, an icon, a divider and a recycler
 * list. A subclass constructor passes them in and they are exposed as final public fields. No
 * bindable variable is declared.
 */
package com.branetro.thaisentences.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class AbstractCoordinatorRecyclerBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorRoot;

    public final View dividerView;

    public final ImageView iconImage;

    public final RecyclerView itemList;

    public final TextView titleText;

    /**
     * The parameter order differs from the field order, so subclasses must pass views in this
     * signature's order, with the title before the icon.
     */
    protected AbstractCoordinatorRecyclerBinding(Object bindingComponent, View root, int fieldCount, CoordinatorLayout coordinatorRoot, TextView titleText, ImageView iconImage, View dividerView, RecyclerView itemList) {
        super(bindingComponent, root, fieldCount);
        this.coordinatorRoot = coordinatorRoot;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.itemList = itemList;
    }
}
