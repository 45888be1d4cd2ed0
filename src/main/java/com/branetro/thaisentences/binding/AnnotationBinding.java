/*
 * Declares the binding type for an annotation layout: it keeps the Annotation being shown in a
 * field, and subclasses store new values through setAnnotation and schedule their display.
 */
package com.branetro.thaisentences.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.data.models.Annotation;

public abstract class AnnotationBinding extends ViewDataBinding {

    protected Annotation annotation;

    protected AnnotationBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setAnnotation(Annotation annotation);
}
