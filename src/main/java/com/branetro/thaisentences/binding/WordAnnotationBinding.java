/*
 * Declares a binding with one word text view and a protected WordAnnotation field; subclasses
 * implement setAnnotation to store the model and schedule the word's display.
 */
package com.branetro.thaisentences.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.data.models.WordAnnotation;

public abstract class WordAnnotationBinding extends ViewDataBinding {

    protected WordAnnotation annotation;

    public final TextView wordView;

    protected WordAnnotationBinding(Object bindingComponent, View root, int localFieldCount,
                                    TextView wordView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.wordView = wordView;
    }

    public abstract void setAnnotation(WordAnnotation annotation);
}
