/*
 * Wires the web page layout: two views come from an id map, the root comes from its tag, and an
 * included layout gets its own binding. There are no bindable variables, so setVariable returns
 * false for every id and executeBindings only clears the dirty flags. After the first pass,
 * hasPendingBindings returns false until invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.branetro.thaisentences.R;

public class WebPageBindingImpl extends WebPageBinding {

    /**
     * The two ids fill slots 2 and 3; slot 0 is the root and slot 1 is the include.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ad_view, 2);
        sViewsWithIds.put(R.id.material_drawer_badge_container, 3);
    }

    private final IncludedBinding includedLayout;

    private final CoordinatorLayout coordinatorLayout;

    // Field dirty flags
    private long dirtyFlags = -1;

    public WebPageBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 slots, 0 through 3, matching the indexes the constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private WebPageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (ScrollView) bindings[2]
            , (WebView) bindings[3]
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
            // 0x1 is the only bit here. executeBindings() just clears it.
            dirtyFlags = 0x1L;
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
