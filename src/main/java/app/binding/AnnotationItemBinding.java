/*
 * Base type for a list item binding that holds one Annotation and leaves to subclasses how setting
 * it updates the views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.data.models.Annotation;

public abstract class AnnotationItemBinding extends ViewDataBinding {

    protected Annotation annotation;

    protected AnnotationItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setAnnotation(Annotation annotation);
}
