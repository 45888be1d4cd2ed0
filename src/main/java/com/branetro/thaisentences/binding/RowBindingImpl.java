/*
 * Maps an inflated row layout onto RowBinding's seven views and keeps the RelativeLayout root
 * private. Construction clears the root's tag, tags the root for lookup and requests a first pass;
 * after that only invalidateAll sets the flags.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds no variables; the flags only mark a pending pass, which executeBindings() clears.
 */
public class RowBindingImpl extends RowBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the seven ids fill slots 1 to 7, so mapBindings gets a count of 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361999, 1);
    sViewsWithIds.put(2131362000, 2);
    sViewsWithIds.put(2131362001, 3);
    sViewsWithIds.put(2131361998, 4);
    sViewsWithIds.put(2131361997, 5);
    sViewsWithIds.put(2131361995, 6);
    sViewsWithIds.put(2131361996, 7);
  }

  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  public RowBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private RowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot and parameter orders differ: slot 6 becomes titleText, 7 subtitleText, 5 contentLayout,
    // 4 dateText, 1 leftIcon, 2 rightIcon and 3 countText.
    super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[5], (TextView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value marks a pass as pending; executeBindings never tests the value against a
      // mask.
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
