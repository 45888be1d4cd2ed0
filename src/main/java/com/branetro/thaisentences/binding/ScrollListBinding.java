/*
 * Holds the views of a scrolling list screen as final fields: header and footer rows, a content
 * area with an icon and a title, the coordinator root and the list view itself. A subclass
 * constructor sets them once, and callers use them directly because the class has no variable
 * setters.
 */
package com.branetro.thaisentences.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.ui.sentence.SingleScrollListView;
import com.mikepenz.iconics.view.IconicsImageView;

public abstract class ScrollListBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final ConstraintLayout contentLayout;
    public final IconicsImageView iconImage;
    public final TextView titleText;
    public final CoordinatorLayout coordinatorLayout;
    public final SingleScrollListView scrollList;

    protected ScrollListBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout headerLayout
        , LinearLayout footerLayout
        , ConstraintLayout contentLayout
        , IconicsImageView iconImage
        , TextView titleText
        , CoordinatorLayout coordinatorLayout
        , SingleScrollListView scrollList
    ) {
        // The parent constructor must run first. Every field is final, so the view set is fixed
        // once the constructor finishes.
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollList = scrollList;
    }
}
