/*
 * Binds one sentence card: whenever a Sentence is set, it copies the sentence's Thai, romanization
 * and English strings into three text views. setSentence sets bit 0x1 in a lock-guarded dirty-flag
 * word and invalidateAll sets 0x2, each followed by a rebind request. executeBindings takes and
 * clears the flags, then writes the three texts if either bit was set. No observable fields are
 * tracked, so later changes inside the same Sentence object reach the views only when it is set
 * again or the binding is invalidated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.models.Sentence;

public class SentenceCardBinding extends AbstractSentenceCardBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.check_layout, 4);
    sViewsWithIds.put(R.id.flipper, 5);
    sViewsWithIds.put(R.id.primary_checkbox, 6);
    sViewsWithIds.put(R.id.playButton, 7);
    sViewsWithIds.put(R.id.check_box_secondary, 8);
  }

  /**
   * All bits are set, so the binding counts as pending until the constructor's invalidateAll replaces
   * them with 0x2.
   */
  private long mDirtyFlags = -1L;

  public SentenceCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the bindings array size, covering slots 0 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private SentenceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields: nothing here is observed, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
      , (android.widget.CheckBox) bindings[8]
      , (android.widget.CheckBox) bindings[6]
      , (androidx.cardview.widget.CardView) bindings[4]
      , (android.widget.TextView) bindings[1]
      , (android.widget.FrameLayout) bindings[0]
      , (android.widget.ImageButton) bindings[7]
      , (android.widget.ViewFlipper) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    // Clears the tags these four views carried once mapBindings has found them.
    this.thaiText.setTag(null);
    this.frameLayout.setTag(null);
    this.romanizationText.setTag(null);
    this.translationText.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // invalidate target
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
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
    // Only variable id 12 is accepted; other ids return false. A non-Sentence object fails the
    // cast.
    if (12 == variableId) {
      setSentence((Sentence) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch is empty because no local field is registered, so every change report returns
    // false and causes no rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setSentence(@Nullable Sentence Sentence) {
    // No null check is made: a null sentence is stored and, on the next pass, clears all three
    // texts.
    this.sentence = Sentence;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that property 12 changed; requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock keeps a setSentence that arrives during binding
    // pending for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field initialization
    java.lang.String sentenceEnglish = null;
    java.lang.String sentenceRomanization = null;
    com.branetro.thaisentences.data.models.Sentence sentence = this.sentence;
    java.lang.String sentenceThai = null;

    // 0x3 covers both the sentence bit 0x1 and the invalidate bit 0x2.
    if ((dirtyFlags & 0x3L) != 0) {



      // With a null sentence all three strings stay null, so each text view is set to null and
      // shows no text.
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
      // Thai goes to thaiText, romanization to romanizationText and English to translationText.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thaiText, sentenceThai);
      // As with thaiText, the adapter leaves the view alone when the new text matches the current
      // one, so rebinding an unchanged sentence causes no needless relayout.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.romanizationText, sentenceRomanization);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.translationText, sentenceEnglish);
    }
  }
}
