/*
 * Keeps noteInput in step with an Annotation. setAnnotation, or setVariable with id 3, stores the
 * model and raises bit 0x1, and invalidateAll sets bit 0x2. executeBindings snapshots and clears
 * the bits, then writes the annotation's text when either bit was set. The constructor finds the
 * scroll layout and list by id and passes them, with noteInput, to the superclass.
 * hasPendingBindings stays true while any bit is up, including the all-ones start value.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.models.Annotation;

/**
 * Binds an Annotation's text into noteInput. The other three views are only looked up by id and
 * never written.
 */
public class AbstractAnnotationBindingImpl extends AbstractAnnotationBinding  {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 (root) and slot 1 (noteInput)
     * are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_layout, 2);
        sViewsWithIds.put(R.id.annotation_list, 3);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public AbstractAnnotationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the array length: the root plus slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AbstractAnnotationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass constructor takes there; a view of another
        // type under that id fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ListView) bindings[3]
            );
        // noteInput was found by its binding tag, which is cleared once found. setRootTag then
        // ties this binding to the root.
        this.noteInput.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raises flag 1 so the first pass writes noteInput even if no annotation is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending annotation flag is dropped, but both flags
                // fall in the 0x3 mask, so the next pass still writes the text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 3 must equal the id passed to notifyPropertyChanged below. Any other id is refused with
        // false and changes nothing.
        if (3 == variableId) {
            // A value that is not an Annotation throws ClassCastException here; null is accepted.
            setAnnotation((Annotation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnnotation(Annotation annotation) {
        // Stored before the flag is raised, so a pass triggered by the flag reads the new value.
        this.mAnnotation = annotation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setAnnotation that races this pass raises the
            // flag again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAnnotationAnnotation = null;
        // Read once, so the text of a pass comes from one annotation even if setAnnotation runs
        // meanwhile.
        com.branetro.thaisentences.data.models.Annotation annotation = this.mAnnotation;

        // Example: the constructor's invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so the first
        // pass writes. A later pass with only 0x1 gives 1 and writes too. A snapshot of 0 skips
        // both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null annotation leaves the text null, so noteInput is cleared.
                if (annotation != null) {
                    // read annotation.annotation
                    androidxDatabindingViewDataBindingSafeUnboxAnnotationAnnotation = annotation.annotation;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteInput, androidxDatabindingViewDataBindingSafeUnboxAnnotationAnnotation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): annotation
        flag 1 (0x2L): null
    flag mapping end*/
}
