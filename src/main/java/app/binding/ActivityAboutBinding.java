/*
 * Finds activity_about's views once, through mapBindings over three slots, and keeps them as final
 * fields. Since the layout binds nothing, setVariable refuses every id and executeBindings only
 * clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branetro.thaisentences.R;

/**
 * Binding of activity_about: the app icon and the list of about rows. The layout has no
 * expressions.
 */
public class ActivityAboutBinding extends ViewDataBinding {

    /**
     * Maps a view id to its slot in the array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, matched by its tag; slots 1 and 2 are found by id.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public final CoordinatorLayout rootLayout;

    public final ImageView appIcon;

    public final RecyclerView recyclerView;

    // Bit 0x1: full rebind
    private long dirtyFlags = -1;

    public ActivityAboutBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, the root plus the two ids in sViewsWithIds, and no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed objects, as nothing here is watched for changes.
        super(bindingComponent, root, 0);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the layout tag by which mapBindings matched the root.
        this.rootLayout.setTag(null);
        this.appIcon = (ImageView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        // Stores this binding on the root view, where DataBindingUtil.getBinding finds it.
        setRootTag(root);
        // Marks a full rebind, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
