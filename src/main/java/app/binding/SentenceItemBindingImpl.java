/*
 * Shows one Sentence in a list row: its Thai text, romanization and English go to three text
 * views, while the container, play button and check box are only looked up and handed to the
 * superclass. setSentence stores the value, raises bit 0x1 and asks for a pass, and invalidateAll
 * sets bit 0x2. executeBindings takes and clears the bits under the lock, then writes all three
 * texts when either bit is set. Id 12 names the sentence variable in both setVariable and
 * notifyPropertyChanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.models.Sentence;

public class SentenceItemBindingImpl extends SentenceItemBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views found by ID land in slots 4 to 6. Slots 0 to 3 hold the root and the three bound text
    // views, so mapBindings is sized 7.
    sViewsWithIds.put(R.id.sentenceContainer, 4);
    sViewsWithIds.put(R.id.playButton, 5);
    sViewsWithIds.put(R.id.check_box_secondary, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * This starts with every bit set, so the binding counts as pending before the first pass. The
   * constructor's invalidateAll then replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public SentenceItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private SentenceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type at that position of the superclass constructor, so a layout
    // whose view in a slot has another type fails here with ClassCastException.
    super(bindingComponent, root, 0
      , (android.widget.CheckBox) bindings[6]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.TextView) bindings[1]
      , (android.widget.ImageButton) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    // Clears the tags mapBindings used to locate these views. setRootTag then attaches this
    // binding to the root view.
    this.sentenceText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.translationText.setTag(null);
    this.noteText.setTag(null);
    setRootTag(root);
    // invalidate target
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // This is a plain assignment, not an OR. Bit 0x2 means rebind everything, and it alone
      // satisfies the 0x3 mask in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // A value that is not a Sentence throws ClassCastException in the cast; null is accepted.
    if (12 == variableId) {
      setSentence((Sentence) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so nothing here marks the binding
    // dirty.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setSentence(@Nullable Sentence Sentence) {
    // The field is written before the flag, so whichever pass the flag triggers reads this
    // sentence.
    this.sentence = Sentence;
    synchronized(this) {
      // Bit 0x1 marks the sentence as changed. executeBindings acts on it or on 0x2.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that property 12 changed.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock. A setter running during binding then sets a fresh bit and
    // schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field initialization
    java.lang.String sentenceThai = null;
    java.lang.String sentenceRomanization = null;
    java.lang.String sentenceEnglish = null;
    // Read once into a local, so all three texts of a pass come from the same sentence even if
    // setSentence runs meanwhile.
    com.branetro.thaisentences.data.models.Sentence sentence = this.sentence;

    // Example: after only setSentence the snapshot is 0x1, and 0x1 & 0x3 = 1, so the texts are
    // read. After invalidateAll it is 0x2, giving 2. A snapshot of 0 skips both blocks and leaves
    // the views as they are.
    if ((dirtyFlags & 0x3L) != 0) {



      // With a null sentence, all three strings stay null and are still passed to the adapter for
      // each view.
      if (sentence != null) {
        // read sentence.english
        sentenceEnglish = sentence.getEnglish();
        // read sentence.romanization
        sentenceRomanization = sentence.getRomanization();
        // read sentence.thai
        sentenceThai = sentence.getThai();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // Thai text goes to sentenceText, romanization to translationText and English to
      // noteText.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sentenceText, sentenceThai);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.translationText, sentenceRomanization);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, sentenceEnglish);
    }
  }
}
