/*
 * Wires a card-based list item whose child views come from an id-to-slot map. It has no bindable
 * variables, so setVariable returns false for every id and executeBindings only clears the dirty
 * flags. The views are exposed through the base-class fields for callers to fill by hand.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;
import com.branetro.thaisentences.R;

public class ListItemBindingImpl extends ListItemBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is left for the root
     * card.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialog_contact_submit, 1);
        sViewsWithIds.put(R.id.material_drawer_item_primary_switch, 2);
        sViewsWithIds.put(R.id.item_home_subtitle, 3);
        sViewsWithIds.put(R.id.item_home_title, 4);
        sViewsWithIds.put(R.id.mark_as_done_border, 5);
    }

    private final CardView cardView;

    // Field dirty flags
    private long dirtyFlags = -1;

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 6 slots: index 0 for the root card plus the five mapped ids at 1 through 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are not passed in field order: the FrameLayout comes from slot 5, the title
        // from slot 4 and the subtitle from slot 3, so each cast must match the view type at that
        // slot.
        super(bindingComponent, view, 0
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[5]
            , (IconicsImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit ever set here, and executeBindings() never tests it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable exists, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing is the whole pass. It makes hasPendingBindings() return false until the next invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
