/*
 * Finds the card root and the ad view in an inflated layout and hands them to AdCardBinding.
 * Construction maps ids to array slots, clears the card's tag, tags the root and schedules a first
 * pass.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.branetro.thaisentences.R;

/**
 * Binds no variables; the flags only record a pending pass, which executeBindings() clears.
 */
public class AdCardBindingImpl extends AdCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Puts the ad view in slot 1 of the array that mapBindings returns; the constructor reads slot
    // 0 as the card root.
    sViewsWithIds.put(R.id.adView, 1);
  }

  private long mDirtyFlags = -1L;

  public AdCardBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The count 2 sizes that array: slot 0 for the card and slot 1 for the ad view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private AdCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CardView) bindings[0], (AdView) bindings[1]
        );
    // The card's tag is cleared once it has been taken from the array; setRootTag then lets the
    // framework find this binding from the root view.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings() report pending work.
      mDirtyFlags = 1L;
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
