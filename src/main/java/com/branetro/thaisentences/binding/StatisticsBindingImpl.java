/*
 * Binds the statistics layout to a stats model and shows its current and longest streak texts in
 * two views that only this class holds. setStatistics stores the model, subscribes to its changes,
 * sets dirty bit 0x1 and requests a rebind. onFieldChange sets the same bit when the model reports
 * a whole-object change. executeBindings snapshots and clears the bits under the lock, then
 * rewrites both texts when bit 0x1 or the full-rebind bit 0x4 is set.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.branetro.thaisentences.data.models.SentenceCollection;
import com.branetro.thaisentences.ui.statistics.StatsViewModel;
import com.branetro.thaisentences.utils.ColorfulRingProgressView;
import com.mikepenz.iconics.view.IconicsImageView;

public class StatisticsBindingImpl extends StatisticsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot from 3 to 23. Slots 0 to 2 are the root and the two streak
     * views, which are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131361872, 3);
        sViewsWithIds.put(2131362106, 4);
        sViewsWithIds.put(2131362374, 5);
        sViewsWithIds.put(2131362072, 6);
        sViewsWithIds.put(2131361967, 7);
        sViewsWithIds.put(2131362090, 8);
        sViewsWithIds.put(2131362071, 9);
        sViewsWithIds.put(2131361966, 10);
        sViewsWithIds.put(2131362092, 11);
        sViewsWithIds.put(2131362105, 12);
        sViewsWithIds.put(2131362327, 13);
        sViewsWithIds.put(2131362370, 14);
        sViewsWithIds.put(2131362371, 15);
        sViewsWithIds.put(2131362107, 16);
        sViewsWithIds.put(2131362410, 17);
        sViewsWithIds.put(2131361942, 18);
        sViewsWithIds.put(2131362108, 19);
        sViewsWithIds.put(2131362213, 20);
        sViewsWithIds.put(2131362109, 21);
        sViewsWithIds.put(2131362411, 22);
        sViewsWithIds.put(2131361943, 23);
    }
    /**
     * The root and the two streak text views are kept here because the parent has no fields for
     * them.
     */
    private final CoordinatorLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;

    public StatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty-four slots, indexes 0 to 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private StatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which setStatistics fills with the stats model.
        super(bindingComponent, root, 1
            , (ScrollView) bindings[3]
            , (BarChart) bindings[18]
            , (BarChart) bindings[23]
            , (ColorfulRingProgressView) bindings[10]
            , (ColorfulRingProgressView) bindings[7]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[6]
            , (IconicsImageView) bindings[8]
            , (IconicsImageView) bindings[11]
            , (CardView) bindings[12]
            , (CardView) bindings[4]
            , (CardView) bindings[16]
            , (CardView) bindings[19]
            , (CardView) bindings[21]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[22]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clearing the tags that mapBindings matched on keeps these views from being read as
        // binding markers again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-bits value left by the field initializer with the full-rebind bit, so
        // the first pass writes both streak texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setStatistics(StatsViewModel Statistics) {
        // Registers the model as observed local field 0, so its change events come back through
        // onFieldChange. A new or null model drops the listener on the previous one.
        updateRegistration(0, Statistics);
        this.mStatsViewModel = Statistics;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setCollection(SentenceCollection Collection) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mCollection = Collection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the stats model, and any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStatistics((StatsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatistics(StatsViewModel Statistics, int fieldId) {
        // Field id 0 means the whole object changed. Single-property notices are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change that arrives during this pass set
            // fresh bits and schedule another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no model, both texts stay null and the two views are cleared.
        StatsViewModel statistics = mStatsViewModel;
        java.lang.String statisticsGetCurrentStreakText = null;
        java.lang.String statisticsGetLongestStreakText = null;

        // Mask 0x5 is the model bit 0x1 plus the full-rebind bit 0x4. For example, dirtyFlags 0x1
        // after setStatistics gives 0x1 & 0x5 = 0x1, so both texts are read and written.
        if ((dirtyFlags & 0x5L) != 0) {

                if (statistics != null) {
                    statisticsGetCurrentStreakText = statistics.getCurrentStreakText();
                    statisticsGetLongestStreakText = statistics.getLongestStreakText();
                }
        }
        // This uses the same mask as above, so the views are written only when the texts were just
        // read. Otherwise the null defaults would blank them.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, statisticsGetCurrentStreakText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, statisticsGetLongestStreakText);
        }
    }
    // Bit 0x1: statistics, 0x2: collection, 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
