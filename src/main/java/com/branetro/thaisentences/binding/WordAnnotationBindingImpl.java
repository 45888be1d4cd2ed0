/*
 * Shows the word of a WordAnnotation in a single text view under a linear root. setVariable lets
 * generic callers reach setAnnotation through id 3, the same id setAnnotation passes to
 * notifyPropertyChanged. A pass copies and clears the flags under the lock, then writes the word,
 * or null when no annotation is set.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branetro.thaisentences.data.models.WordAnnotation;

/**
 * Uses the same dirty scheme as AnnotationBindingImpl: 0x1 means annotation changed, 0x2 means
 * full refresh, and executeBindings() checks mask 3L.
 */
public class WordAnnotationBindingImpl extends WordAnnotationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public WordAnnotationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 2 covers the root in slot 0 and the word view in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WordAnnotationBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // wordView is already assigned by the super call, so its tag can be cleared here.
        this.wordView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, which drops any pending 0x1; executeBindings() treats the two bits the same.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed for id 3.
            setAnnotation((WordAnnotation) variable);
            return true;
        }
        // Any other id returns false, telling the caller this binding has no such variable.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override public void setAnnotation(WordAnnotation Annotation) {
        this.annotation = Annotation;
        synchronized (this) {
            // For example, after invalidateAll leaves 2, this call makes 3, and executeBindings()
            // then sees 3 & 3 = 3.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once, so the null check and the getWord call use the same object.
        WordAnnotation annotation = this.annotation;

        String wordString = null;
        long value = dirtyFlags & 3L;
        // Example: flags 1 and a null annotation give value 1, so the view is given null text.
        if (value != 0 && annotation != null) {
            wordString = annotation.getWord();
        }

        if (value != 0) {
            TextViewBindingAdapter.setText(wordView, wordString);
        }
    }
}
