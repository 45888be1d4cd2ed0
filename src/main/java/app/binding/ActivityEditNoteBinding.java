/*
 * Binds an Annotation to activity_edit_note: setAnnotation, or setVariable with the same id,
 * stores it and marks it dirty, and executeBindings writes its annotation text into
 * annotationInput. The Annotation itself is not observed, so later changes to its fields show only
 * after setAnnotation is called again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.models.Annotation;

/**
 * Binding of activity_edit_note: the note's text goes into annotationInput; wordList holds the
 * note's words.
 */
public class ActivityEditNoteBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root and slot 1 the tagged input; slot 2 is found by id.
        sViewsWithIds.put(R.id.annotations_list, 2);
    }

    public final EditText annotationInput;

    public final ListView wordList;

    private final CoordinatorLayout rootLayout;

    protected Annotation annotation;

    // Bit 0x1: annotation, 0x2: full rebind
    private long dirtyFlags = -1;

    public ActivityEditNoteBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots, none from included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityEditNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.annotationInput = (EditText) bindings[1];
        // The input's expression tag is cleared once matched, as the root's is.
        this.annotationInput.setTag(null);
        this.wordList = (ListView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setAnnotation(Annotation annotation) {
        this.annotation = annotation;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners with the id that setVariable takes for annotation.
        notifyPropertyChanged(7);
        // Schedules executeBindings, which reads the stored annotation when it runs.
        super.requestRebind();
    }

    /**
     * Returns the last value given to setAnnotation, or null if it was never called.
     */
    public Annotation getAnnotation() {
        return annotation;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is refused with false.
        if (7 == variableId) {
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
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags under the lock lets a setter that runs during this
            // pass mark a new rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Annotation annotation = this.annotation;
        // Either bit triggers the write: right after construction the flags are 0x2, so the first
        // pass sets the text even without an annotation; with none set, the text becomes null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.annotationInput, annotation != null ? annotation.annotation : null);
        }
    }
}
