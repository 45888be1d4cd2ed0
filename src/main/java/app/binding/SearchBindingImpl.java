/*
 * Wires the search layout and binds the query into a label TextView as a space, the query and a
 * colon. Views come from both binding tags and an id map, and an included layout gets its own
 * binding. setQuery or setVariable stores the query and sets a dirty bit; executeBindings takes
 * the bits under the lock and rewrites the label when the query bit or the full-rebind bit is
 * pending.
 */
package app.binding;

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
import com.branetro.thaisentences.R;

public class SearchBindingImpl extends SearchBinding {

    /**
     * Mapped ids fill slots 3 to 6; slots 0 to 2 hold the root, the label and the included layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ad_unit, 3);
        sViewsWithIds.put(R.id.async, 4);
        sViewsWithIds.put(R.id.ignore, 5);
        sViewsWithIds.put(R.id.autoCompleteToStart, 6);
    }

    private final IncludedBinding includedLayout;

    private final CoordinatorLayout coordinatorLayout;

    private final TextView labelText;

    // Field dirty flags: 0x1 query, 0x2 full rebind
    private long dirtyFlags = -1;

    public SearchBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The count 7 covers slots 0 through 6, all of which the constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private SearchBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (LinearLayout) bindings[3]
            , (EditText) bindings[4]
            , (ListView) bindings[6]
            , (LinearLayout) bindings[5]
            );
        final Object includedView = bindings[2];
        // The include slot can be empty, in which case includedLayout stays null instead of
        // binding a missing view.
        this.includedLayout = includedView != null ? IncludedBinding.bind((View) includedView) : null;
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
        synchronized(this) {
            // set to true
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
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
            // Overwriting a pending query bit loses nothing, because 0x2 also passes the 0x3 mask
            // in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (18 == variableId) {
            // The cast is unchecked: a non-String value for id 18 throws ClassCastException.
            setQuery((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String query = this.query;
        String labelTextAndroidStringAdd = null;

        // Example: the query "cat" gives " cat:"; a null query gives " null:" because Java string
        // concatenation prints null as "null".
        if ((dirtyFlags & 0x3L) != 0) {


                // read " " + (query)
                labelTextAndroidStringAdd = " " + (query);
                // read (" " + (query)) + (":")
                labelTextAndroidStringAdd = (labelTextAndroidStringAdd) + (":");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, labelTextAndroidStringAdd);
        }
    }
}
