/*
 * Finds activity_sentences' eight views through mapBindings and hands them to
 * SentenceListBindingBase. Nothing is bound, so setVariable refuses every id and executeBindings
 * only clears its flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.ui.sentence.SingleScrollListView;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Binding of activity_sentences. The layout has no expressions: it only finds its views.
 */
public class ActivitySentencesBinding extends SentenceListBindingBase {

    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, matched by its tag; slots 1 to 7 are found by id.
        sViewsWithIds.put(R.id.activity_collections, 1);
        sViewsWithIds.put(R.id.sentences_list, 2);
        sViewsWithIds.put(R.id.emptyElement, 3);
        sViewsWithIds.put(R.id.emptyElementIconics, 4);
        sViewsWithIds.put(R.id.emptyElementTextview, 5);
        sViewsWithIds.put(R.id.native_ad_container_cardview, 6);
        sViewsWithIds.put(R.id.ad_container_flashcard, 7);
    }

    // Bit 0x1: full rebind
    private long dirtyFlags = -1;

    public ActivitySentencesBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, the root and the seven ids above, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivitySentencesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views in its own order, not slot order: slot 1 goes first, slot 7
        // second and the root, slot 0, seventh; a swapped index of a different view type fails its
        // cast.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[7]
            , (MaterialCardView) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (IconicsImageView) bindings[4]
            , (TextView) bindings[5]
            , (CoordinatorLayout) bindings[0]
            , (SingleScrollListView) bindings[2]
            );
        // Clears the root's layout tag through the base's coordinatorLayout field.
        this.coordinatorLayout.setTag(null);
        // Stores this binding on the root view for DataBindingUtil.getBinding.
        setRootTag(root);
        // Marks a full rebind, so the binding reports pending work until executeBindings runs.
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
