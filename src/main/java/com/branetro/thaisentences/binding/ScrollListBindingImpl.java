/*
 * Binds the scrolling list layout, which has no variables. The views are found once through an
 * id-to-slot table and cast into the parent's fields, and the binding marks itself dirty so a
 * first pass runs. That pass only clears the dirty bits, because nothing in the layout is tied to
 * data.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.ui.sentence.SingleScrollListView;
import com.mikepenz.iconics.view.IconicsImageView;

public class ScrollListBindingImpl extends ScrollListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills, and slot 0 holds the root
     * coordinator.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131361872, 1);
        sViewsWithIds.put(2131362328, 2);
        sViewsWithIds.put(2131362036, 3);
        sViewsWithIds.put(2131362037, 4);
        sViewsWithIds.put(2131362038, 5);
        sViewsWithIds.put(2131361878, 6);
    }

    public ScrollListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6, where 6 is the highest index in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ScrollListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never has a registration to handle.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (IconicsImageView) bindings[4]
            , (TextView) bindings[5]
            , (CoordinatorLayout) bindings[0]
            , (SingleScrollListView) bindings[2]
            );
        // Clears the tag that let mapBindings find the root, so the root is not matched as a
        // marker again.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit is the only bit this class uses, and it just keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every id, so a caller that sets a variable learns it was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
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
    // Bit 0x1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
