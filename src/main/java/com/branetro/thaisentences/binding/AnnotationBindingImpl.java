/*
 * Shows an Annotation's word and annotation text in two text views inside a linear root.
 * setAnnotation stores the model, marks it dirty and requests a rebind. A later pass takes the
 * flags under the lock and writes both texts. A null annotation still writes the views, with null
 * texts.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branetro.thaisentences.data.models.Annotation;

/**
 * Dirty bits: 0x1 means annotation changed, 0x2 full refresh. executeBindings() updates the texts when
 * either bit is set (mask 3L).
 */
public class AnnotationBindingImpl extends AnnotationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView wordView;
    private final TextView annotationView;
    /**
     * Every bit starts set, so hasPendingBindings() reports work even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public AnnotationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 matches the three views the constructor reads from slots 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AnnotationBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been taken from the array.
        this.rootLayout.setTag(null);
        this.wordView = (TextView) bindings[1];
        this.wordView.setTag(null);
        this.annotationView = (TextView) bindings[2];
        this.annotationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing them, leaving only 0x2, which still passes
            // the 3L mask in executeBindings().
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setAnnotation(Annotation Annotation) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.annotation = Annotation;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        // Notifies listeners of property id 3 before scheduling the pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags in one synchronized block means a setter running
            // during this pass sets a fresh bit, so its change is left pending for a later pass
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once, so the null check and both text reads use the same object even if
        // setAnnotation replaces it meanwhile.
        Annotation annotation = this.annotation;

        String annotationString = null;
        String wordString = null;
        long value = dirtyFlags & 3L;
        // Example: flags 2 and a null annotation give value 2, so both views are given null text.
        if (value != 0 && annotation != null) {
            annotationString = annotation.annotation;
            wordString = annotation.words;
        }

        if (value != 0) {
            TextViewBindingAdapter.setText(wordView, wordString);
            TextViewBindingAdapter.setText(annotationView, annotationString);
        }
    }
}
