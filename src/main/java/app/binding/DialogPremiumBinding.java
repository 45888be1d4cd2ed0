/*
 * Holds the four views of the premium dialog for code that wires them up. The binding has no
 * variables, so a pass only clears the dirty word. The constructor maps the views once through
 * mapBindings, then invalidateAll marks one pass as pending. hasPendingBindings turns false once
 * executeBindings has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.R;

/**
 * Binding of dialog_premium: its title, message and the yes and no buttons. The layout has no
 * expressions.
 */
public class DialogPremiumBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, matched by its tag; slots 1 to 4 are found by id.
        sViewsWithIds.put(R.id.dialog_premium_title, 1);
        sViewsWithIds.put(R.id.dialog_premium_content, 2);
        sViewsWithIds.put(R.id.btnNo, 3);
        sViewsWithIds.put(R.id.btnYes, 4);
    }

    public final TextView titleText;

    public final TextView messageText;

    public final TextView negativeButton;

    public final TextView positiveButton;

    private final RelativeLayout rootLayout;

    // Bit 0x1: full rebind
    private long dirtyFlags = -1;

    public DialogPremiumBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns an array of 5, indexed by the slots above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogPremiumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields, so onFieldChange is never asked to mark the binding dirty.
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        // This removes the tag that mapBindings matched on. setRootTag below then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.messageText = (TextView) bindings[2];
        this.negativeButton = (TextView) bindings[3];
        this.positiveButton = (TextView) bindings[4];
        setRootTag(root);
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
        // No layout variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write; clearing the word is all that ends a pending pass.
            dirtyFlags = 0;
        }
    }
}
