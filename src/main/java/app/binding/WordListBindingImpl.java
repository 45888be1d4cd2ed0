/*
 * Wires the word list layout: five views come from an id map into slots 2 to 6, and the root and
 * an included layout come from their tags. There are no bindable variables, so setVariable returns
 * false for every id and executeBindings only clears the dirty flags. The binding therefore serves
 * only to hand out the views.
 */
package app.binding;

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
import com.branetro.thaisentences.R;

public class WordListBindingImpl extends WordListBinding {

    /**
     * The ids map onto slots 2 through 6, which go to the base constructor in the same order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ad_unit, 2);
        sViewsWithIds.put(R.id.autoCompleteToStart, 3);
        sViewsWithIds.put(R.id.homeAsUp, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.icon_current_streak, 6);
    }

    private final IncludedBinding includedLayout;

    private final CoordinatorLayout coordinatorLayout;

    // Field dirty flags
    private long dirtyFlags = -1;

    public WordListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 7 slots: the root at 0, the include at 1 and the mapped views at 2 to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private WordListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (LinearLayout) bindings[2]
            , (ListView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (IconicsImageView) bindings[5]
            , (TextView) bindings[6]
            );
        final Object includedView = bindings[1];
        // An empty include slot leaves includedLayout null instead of failing.
        this.includedLayout = includedView != null ? IncludedBinding.bind((View) includedView) : null;
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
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
            // 0x2 is the only bit ever set, and executeBindings() just clears it.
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
