/*
 * Binds a Sentence to the three text views of a row: the meaning text gets getText, the roman text
 * getTranslation and the thai text getNote. setSentence and setVariable store the sentence with
 * dirty bit 1, and invalidateAll sets bit 2. executeBindings applies the strings when either bit
 * falls in mask 3. The sentence field and the text view fields come from SentenceItemBinding.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branetro.thaisentences.data.models.Sentence;

public class SentenceRowBinding extends SentenceItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    private long mDirtyFlags;

    /**
     * The binding root, slot 0; the other views found by tag are in slots 1 to 3.
     */
    private final LinearLayout mRootLayout;

    static {
        sViewIdMap.put(2131361915, 4);
        sViewIdMap.put(2131362277, 5);
        sViewIdMap.put(2131361882, 6);
    }

    public SentenceRowBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: 0 to 3 are found by tag and 4 to 6 through sViewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewIdMap));
    }

    private SentenceRowBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Six views are passed by position; the three TextViews in slots 1, 2 and 3 share a type,
        // so their order alone decides which field each fills.
        super(bindingComponent, root, 0, ((CheckBox) objects[6]), ((LinearLayout) objects[4])
                , ((TextView) objects[1]), ((ImageButton) objects[5]), ((TextView) objects[2]), ((TextView) objects[3]));
        // -1 marks everything dirty, but invalidateAll at the end overwrites it with 2, which still
        // passes the mask 3 test, so the first bind fills all texts.
        this.mDirtyFlags = -1;
        this.meaningText.setTag(null);
        this.mRootLayout = ((LinearLayout) objects[0]);
        this.mRootLayout.setTag(null);
        this.romanText.setTag(null);
        this.thaiText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSentence(Sentence sentence) {
        this.sentence = sentence;
        synchronized (this) {
            // Bit 1 alone passes mask 3, so a new sentence refreshes all three texts in the next
            // pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 2 is the sentence's property id, as setSentence reports it.
        if (variableId == 2) {
            setSentence((Sentence) variable);
            return true;
        }
        // Any other id is refused with false and the binding is left unchanged.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Unlike setSentence this assigns rather than ORs, dropping a pending bit 1; bit 2
            // alone still passes mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setSentence call during the pass sets a
            // new bit and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String romanText = null;
        String thaiText = null;
        String meaningText = null;
        Sentence sentence = this.sentence;
        if (((dirtyFlags & 3) != 0)) {
            if (sentence != null) {
                // Example: a sentence with text "water", translation "nam" and note "น้ำ" puts
                // "water" in meaningText, "nam" in romanText and "น้ำ" in thaiText.
                thaiText = sentence.getNote();
                romanText = sentence.getTranslation();
                meaningText = sentence.getText();
            }
        }
        if (((dirtyFlags & 3) != 0)) {
            TextViewBindingAdapter.setText(this.meaningText, meaningText);
            TextViewBindingAdapter.setText(this.romanText, romanText);
            TextViewBindingAdapter.setText(this.thaiText, thaiText);
        }
    }
}
