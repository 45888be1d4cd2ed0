/*
 * Binds the word of a WordAnnotation into a single TextView inside a LinearLayout row.
 * setWordAnnotation or setVariable stores the value, sets a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and writes the word when either that
 * bit or the full-rebind bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.data.models.WordAnnotation;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class WordItemBindingImpl extends WordItemBinding {

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;

    // Field dirty flags: 0x1 wordAnnotation, 0x2 full rebind
    private long dirtyFlags = -1;

    public WordItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 2 slots: the root layout at 0 and the word text at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private WordItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This tag is cleared after super has stored the view, because the field lives in the base
        // class.
        this.wordText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setWordAnnotation(WordAnnotation wordAnnotation) {
        this.wordAnnotation = wordAnnotation;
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
            // The cast is unchecked: another type for id 7 throws ClassCastException.
            setWordAnnotation((WordAnnotation) variable);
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
        // The flags are snapshotted and cleared under the lock, so a setter called during this
        // pass marks the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WordAnnotation wordAnnotation = this.wordAnnotation;
        String wordAnnotationText = null;

        // 0x3 spans the annotation bit and the full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null annotation leaves the text null, so the view is written with null and
                // shows no text.
                if(wordAnnotation != null) {
                    wordAnnotationText = wordAnnotation.getWord();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.wordText, wordAnnotationText);
        }
    }
}
