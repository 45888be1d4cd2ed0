/*
 * Maps a coordinator-rooted layout onto AbstractListConstraintBinding: a linear layout, a list,
 * and a constraint layout with an icon and a title. No variable is bound, so executeBindings only
 * resets the dirty flags that the constructor's markDirty call set.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

public class ListConstraintCoordinatorBinding extends AbstractListConstraintBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * The binding's root view is kept here because the inherited root field holds the inner linear
     * layout from slot 1, not this view.
     */
    private final CoordinatorLayout mRootCoordinator;
    private long mDirtyFlags;

    static {
        sViewIdMap.put(2131361872, 1);
        sViewIdMap.put(2131361898, 2);
        sViewIdMap.put(2131362036, 3);
        sViewIdMap.put(2131362037, 4);
        sViewIdMap.put(2131362038, 5);
    }

    public ListConstraintCoordinatorBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 6: slot 0 through the root's tag and slots 1 to 5 through
        // sViewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewIdMap));
    }

    private ListConstraintCoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, ((LinearLayout) objects[1]), ((ListView) objects[2])
                , ((ConstraintLayout) objects[3]), ((IconicsImageView) objects[4]), ((TextView) objects[5]));
        // markDirty replaces this at the end of the constructor, so the flags are 2 when the first
        // pass is scheduled.
        this.mDirtyFlags = -1;
        this.mRootCoordinator = ((CoordinatorLayout) objects[0]);
        this.mRootCoordinator.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets the
            // flags to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
