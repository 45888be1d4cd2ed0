/*
 * Binds a Sentence's text, translation and note to three text views of a card. setSentence stores
 * the sentence and sets dirty bit 1, and markDirty sets bit 2. When either bit falls in mask 3,
 * executeBindings reads the three strings and writes them through TextViewBindingAdapter. The
 * check boxes, card, more button and flipper are only mapped, not bound.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branetro.thaisentences.data.models.Sentence;

public class SentenceCardBinding extends AbstractSentenceCardBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 8 come from this map; slots 0 to 3 are the views found by tag, whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewIdMap.put(2131361915, 4);
        sViewIdMap.put(2131362294, 5);
        sViewIdMap.put(2131361884, 6);
        sViewIdMap.put(2131362277, 7);
        sViewIdMap.put(2131361882, 8);
    }

    public SentenceCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewIdMap));
    }

    private SentenceCardBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The root view in slot 0 becomes actionFrame, so the inherited actionFrame field is also
        // the binding root.
        super(bindingComponent, root, 0, ((CheckBox) objects[8]), ((CheckBox) objects[6]), ((CardView) objects[4])
                , ((TextView) objects[1]), ((FrameLayout) objects[0]), ((ImageButton) objects[7]), ((ViewFlipper) objects[5]), ((TextView) objects[2]), ((TextView) objects[3]));
        this.mDirtyFlags = -1;
        this.sentenceText.setTag(null);
        this.actionFrame.setTag(null);
        this.translationText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public void setSentence(Sentence sentence) {
        this.mSentence = sentence;
        synchronized (this) {
            // Bit 1 is ORed in, so a bit 2 still pending from markDirty is kept.
            this.mDirtyFlags |= 1;
        }
        // Reports property id 2, the same id that SentenceRowBinding accepts in setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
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

    public void markDirty() {
        synchronized (this) {
            // Overwrites the flags with 2, which also passes mask 3, so the next pass rewrites all
            // three texts even when no sentence is set.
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Sentence sentence = this.mSentence;
        String sentenceTextText = null;
        String noteTextText = null;
        String translationTextText = null;
        if (((dirtyFlags & 3) != 0)) {
            // With a null sentence all three strings stay null and are written as null, so the
            // views lose their previous text.
            if (sentence != null) {
                noteTextText = sentence.getNote();
                sentenceTextText = sentence.getText();
                translationTextText = sentence.getTranslation();
            }
        }
        if (((dirtyFlags & 3) != 0)) {
            TextViewBindingAdapter.setText(this.sentenceText, sentenceTextText);
            TextViewBindingAdapter.setText(this.translationText, translationTextText);
            TextViewBindingAdapter.setText(this.noteText, noteTextText);
        }
    }
}
