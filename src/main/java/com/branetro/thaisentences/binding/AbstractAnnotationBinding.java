/*
 * Holds the views of an annotation screen, a note input and a note list inside a linear layout,
 * for subclasses that bind an Annotation to them and keep it in mAnnotation for getAnnotation to
 * return.
 */
package com.branetro.thaisentences.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.data.models.Annotation;

abstract public class AbstractAnnotationBinding extends ViewDataBinding {

    public final EditText noteInput;

    public final ListView noteList;

    public final LinearLayout root;
    protected Annotation mAnnotation;

    /**
     * There are two roots here: root goes to ViewDataBinding as the binding's root view, while
     * root2 is the view the public root field keeps.
     */
    protected AbstractAnnotationBinding(Object bindingComponent, View root, int fieldCount, LinearLayout root2, EditText noteInput, ListView noteList) {
        super(bindingComponent, root, fieldCount);
        this.root = root2;
        this.noteInput = noteInput;
        this.noteList = noteList;
    }

    public abstract void setAnnotation(Annotation annotation);

    public Annotation getAnnotation() {
        return this.mAnnotation;
    }
}
