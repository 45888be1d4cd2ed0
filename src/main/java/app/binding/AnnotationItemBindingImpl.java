/*
 * Binds an Annotation's words and annotation strings into two TextViews inside a LinearLayout row.
 * setAnnotation or setVariable stores the value, sets a dirty bit and asks for a rebind. Later,
 * executeBindings takes and clears the bits under the lock and writes both texts. The dirty flags
 * are the state all these methods share, guarded by synchronizing on the instance.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.data.models.Annotation;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AnnotationItemBindingImpl extends AnnotationItemBinding {

    /**
     * With no id map, mapBindings fills the three slots only from views the layout marks for
     * binding.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;

    private final TextView wordsText;

    private final TextView annotationText;

    // Field dirty flags: 0x1 annotation, 0x2 full rebind
    private long dirtyFlags = -1;

    public AnnotationItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The slot count 3 must match the indexes read in the private constructor: 0 root, 1
        // words, 2 annotation.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private AnnotationItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag was needed only to locate the view, so it is cleared once the view is stored.
        this.rootLayout.setTag(null);
        this.wordsText = (TextView) bindings[1];
        this.wordsText.setTag(null);
        this.annotationText = (TextView) bindings[2];
        this.annotationText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setAnnotation(Annotation annotation) {
        this.annotation = annotation;
        synchronized(this) {
            // set to true
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            // The cast is unchecked: a non-Annotation value for id 7 throws ClassCastException.
            setAnnotation((Annotation) variable);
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
        // Copying and clearing the flags in one locked step means a setter running during this
        // pass sets bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Annotation annotation = this.annotation;
        String annotationAnnotation = null;
        String annotationWords = null;

        // 0x3 covers both the annotation bit and the full-rebind bit, so either a new annotation
        // or invalidateAll rewrites both texts; a null annotation leaves both strings null and
        // writes null to both views.
        if ((dirtyFlags & 0x3L) != 0) {



                // read annotation.annotation
                if(annotation != null) {
                    annotationAnnotation = annotation.annotation;
                    annotationWords = annotation.words;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.wordsText, annotationWords);
            TextViewBindingAdapter.setText(this.annotationText, annotationAnnotation);
        }
    }
}
