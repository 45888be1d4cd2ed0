/*
 * Shows the search query as a label. setQuery stores the query and sets dirty bit 1, and markDirty
 * sets bit 2. When either bit falls in mask 3, executeBindings writes the query, with a leading
 * space and a trailing colon, into a private label text view. The input, header and result list
 * are mapped into the inherited fields but not bound.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WordSearchLabelBinding extends AbstractWordSearchBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * The binding root in slot 0, separate from the inherited root field, which holds the linear
     * layout from slot 2.
     */
    private final CoordinatorLayout mRootCoordinator;
    private long mDirtyFlags;
    /**
     * Slot 1, found by its tag; it has no public field, and only this class writes to it.
     */
    private final TextView labelText;

    static {
        sViewIdMap.put(2131361872, 2);
        sViewIdMap.put(2131361894, 3);
        sViewIdMap.put(2131362044, 4);
        sViewIdMap.put(2131361898, 5);
    }

    public WordSearchLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewIdMap));
    }

    private WordSearchLabelBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, ((LinearLayout) objects[2]), ((EditText) objects[3])
                , ((ListView) objects[5]), ((LinearLayout) objects[4]));
        this.mDirtyFlags = -1;
        this.mRootCoordinator = ((CoordinatorLayout) objects[0]);
        this.mRootCoordinator.setTag(null);
        this.labelText = ((TextView) objects[1]);
        this.labelText.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public void setQuery(String query) {
        this.mQuery = query;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Reports property id 12 to registered callbacks.
        notifyPropertyChanged(12);
        super.requestRebind();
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
            // Bit 2 passes mask 3, so the first pass after construction writes the label even
            // before setQuery is called.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String query = this.mQuery;
        String typeToString = null;
        if (((dirtyFlags & 3) != 0)) {
            // Java string concatenation: the query "kin" gives " kin:", and a null query gives "
            // null:".
            typeToString = " " + query + ":";
        }
        if (((dirtyFlags & 3) != 0)) {
            TextViewBindingAdapter.setText(this.labelText, typeToString);
        }
    }
}
