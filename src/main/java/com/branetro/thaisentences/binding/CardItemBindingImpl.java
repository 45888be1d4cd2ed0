/*
 * Finds the views of an inflated card item layout, hands five of them to CardItemBinding and keeps
 * the outer CardView privately as the root. Construction maps ids to slots, clears the root's tag,
 * tags the root for lookup and schedules a first pass.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Binds no variables; executeBindings() only resets the dirty flags.
 */
public class CardItemBindingImpl extends CardItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Each entry maps a view id to its slot in the bindings array; slot 0, the root card, has no
    // entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361959, 1);
    sViewsWithIds.put(2131362094, 2);
    sViewsWithIds.put(2131362405, 3);
    sViewsWithIds.put(2131362404, 4);
    sViewsWithIds.put(2131362073, 5);
  }

  private final CardView rootCard;

  private long mDirtyFlags = -1L;

  public CardItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The count 6 covers the root card in slot 0 and the five mapped views in slots 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CardItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: slot 5 becomes iconFrame, slot 2 icon, slot 4
    // titleText and slot 3 subtitleText, so the id table and this call must change together.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (FrameLayout) bindings[5], (IconicsImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]
        );
    this.rootCard = (CardView) bindings[0];
    this.rootCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value is enough for hasPendingBindings() to report pending work.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
