/*
 * Wraps activity_settings with one slot, the root, found by its tag since no id table is passed.
 * With nothing bound, setVariable refuses every id and executeBindings only clears the flag that
 * invalidateAll sets.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_settings. SettingsActivity finds its toolbar and fragment container by id,
 * so the binding holds only its root; the layout has no expressions.
 */
public class ActivitySettingsBinding extends ViewDataBinding {

    private final CoordinatorLayout rootLayout;

    // Bit 0x1: full rebind
    private long dirtyFlags = -1;

    public ActivitySettingsBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, with neither included layouts nor an id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivitySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's layout tag once it has been matched.
        this.rootLayout.setTag(null);
        // Stores this binding on the root, where DataBindingUtil.getBinding finds it.
        setRootTag(root);
        // Marks a full rebind, so hasPendingBindings is true until the first pass.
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
