/*
 * Finds the seven views of dialog_contact once through mapBindings and keeps them as final fields,
 * typed as the layout declares them, with cancel and send as TextView. Nothing is bound, so
 * setVariable refuses every id and executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.R;

/**
 * Binding of dialog_contact, the feedback dialog: its title, the message form, the view shown once
 * the message is sent, and the two buttons. The layout has no expressions.
 */
public class DialogContactBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots of the array mapBindings returns; an id missing from the layout
     * leaves its slot null.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, matched by its tag; slots 1 to 6 are found by id.
        sViewsWithIds.put(R.id.dialog_contact_title, 1);
        sViewsWithIds.put(R.id.dialog_contact_fields, 2);
        sViewsWithIds.put(R.id.dialog_contact_body, 3);
        sViewsWithIds.put(R.id.dialog_contact_result, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.btnSend, 6);
    }

    public final TextView titleText;

    public final LinearLayout inputLayout;

    public final EditText messageInput;

    public final LinearLayout resultLayout;

    public final TextView cancelButton;

    public final TextView sendButton;

    private final ScrollView rootLayout;

    // Bit 0x1: full rebind
    private long dirtyFlags = -1;

    public DialogContactBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, the root and the six ids, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed objects: nothing in the dialog is watched.
        super(bindingComponent, root, 0);
        // The root must be a ScrollView; a layout whose root differs fails this cast.
        this.rootLayout = (ScrollView) bindings[0];
        // Clears the root's layout tag once it has been matched.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.inputLayout = (LinearLayout) bindings[2];
        this.messageInput = (EditText) bindings[3];
        this.resultLayout = (LinearLayout) bindings[4];
        this.cancelButton = (TextView) bindings[5];
        this.sendButton = (TextView) bindings[6];
        // Keeps this binding on the root view for DataBindingUtil.getBinding.
        setRootTag(root);
        // Sets the full-rebind bit; the first executeBindings clears it and does nothing else.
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
