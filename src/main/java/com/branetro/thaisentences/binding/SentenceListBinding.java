/*
 * Concrete binding for a ConstraintLayout-rooted sentence list layout. The static table assigns
 * eight view ids to slots 1 to 8, and mapBindings fills a nine-slot array whose slot 0 the
 * constructor reads as the root. The slots are then cast and passed by position to the parent
 * constructor. As in the other bindings, the only state is one dirty bit set by invalidateAll and
 * cleared by executeBindings.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.R;

public class SentenceListBinding extends AbstractSentenceListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_container, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.example_progress, 5);
        sViewsWithIds.put(R.id.example_translation, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.sentence_divider, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SentenceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight ids in the static table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SentenceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in slot order. For example, slot
        // 4, from R.id.progressBar, is cast to TextView and becomes countText; slot 5, from
        // R.id.example_progress, becomes the ProgressBar; and slot 8, from R.id.sentence_divider,
        // becomes titleText. A cast that does not match the inflated view throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
