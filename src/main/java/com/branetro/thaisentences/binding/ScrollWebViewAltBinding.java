/*
 * Concrete binding for a CoordinatorLayout-rooted layout that holds a ScrollView and a WebView.
 * The public constructor has ViewDataBinding.mapBindings fill a three-slot array from the root
 * using the static id table, and the private one casts each slot into its typed field. With a
 * local field count of 0 and no view bound to data, binding state is one dirty bit that
 * invalidateAll sets and executeBindings clears.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.R;

public class ScrollWebViewAltBinding extends AbstractScrollWebViewAltBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the array slot that view lands in; slot 0 is read as the root in the
        // constructor, which is why mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.scroll_webview, 1);
        sViewsWithIds.put(R.id.example_prefix, 2);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ScrollWebViewAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ScrollWebViewAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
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
        // Reads and clears the flags under the same lock invalidateAll uses, so an invalidation
        // arriving afterwards sets the bit again instead of being lost.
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
