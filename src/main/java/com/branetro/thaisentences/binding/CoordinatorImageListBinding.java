/*
 * Maps a coordinator layout holding an image, a title, a divider and a recycler list onto
 * AbstractCoordinatorRecyclerBinding's fields, and binds no data. The public constructor finds the
 * views and the private one casts and stores them. markDirty then schedules a first pass, in which
 * executeBindings only clears the dirty state.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branetro.thaisentences.R;

public class CoordinatorImageListBinding extends AbstractCoordinatorRecyclerBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Pairs each view id with its slot in the array that mapBindings returns; the slots here are 1
     * to 4, and slot 0 is the root coordinator layout.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewIdMap.put(R.id.image, 1);
        sViewIdMap.put(2131361979, 2);
        sViewIdMap.put(2131362126, 3);
        sViewIdMap.put(2131362284, 4);
    }

    public CoordinatorImageListBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 must exceed every slot index used in sViewIdMap and in the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewIdMap));
    }

    private CoordinatorImageListBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, ((CoordinatorLayout) objects[0]), ((TextView) objects[2])
                , ((ImageView) objects[1]), ((View) objects[3]), ((RecyclerView) objects[4]));
        this.mDirtyFlags = -1;
        // The root was found through its layout tag, so that tag is cleared once the view is held
        // in a field.
        this.coordinatorRoot.setTag(null);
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
