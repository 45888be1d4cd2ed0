/*
 * Abstract data-binding base for a sentence list layout, keeping a card, a recycler view, a view
 * pager, a progress bar, a tab layout and three text views in final fields set once.
 */
package com.branetro.thaisentences.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSentenceListBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.viewpager.widget.ViewPager viewPager;
    public final android.widget.ProgressBar progressBar;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView countText;
    /**
     * Parameters run in a different order from the fields, from titleText to cardView; assignments
     * go by name, but callers pass by position, and the three TextView parameters can be swapped
     * without a compile error.
     */
    protected AbstractSentenceListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.viewpager.widget.ViewPager viewPager
        , android.widget.ProgressBar progressBar
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView countText
        , androidx.cardview.widget.CardView cardView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }
}
