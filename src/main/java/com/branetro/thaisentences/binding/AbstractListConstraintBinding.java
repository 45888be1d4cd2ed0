/*
 * Keeps references to a linear layout holding a list and a constraint layout with an icon and a
 * title, for subclasses that map these views; no bindable variable is declared.
 */
package com.branetro.thaisentences.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

abstract public class AbstractListConstraintBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final IconicsImageView iconView;

    public final ListView itemList;

    public final LinearLayout root;

    public final TextView titleText;

    /**
     * root2 fills the public root field, and the root argument goes only to ViewDataBinding, so
     * the two can be different views, as in ListConstraintCoordinatorBinding, whose binding root
     * is a coordinator layout.
     */
    protected AbstractListConstraintBinding(Object bindingComponent, View root, int fieldCount, LinearLayout root2, ListView itemList, ConstraintLayout contentLayout, IconicsImageView iconView, TextView titleText) {
        super(bindingComponent, root, fieldCount);
        this.root = root2;
        this.itemList = itemList;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleText = titleText;
    }
}
