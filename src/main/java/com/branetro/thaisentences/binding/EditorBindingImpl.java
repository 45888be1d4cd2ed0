/*
 * Builds an EditorBinding from an inflated layout: a static table maps ten view ids to array
 * slots, mapBindings fills the array, and the constructor passes those views to the superclass
 * while keeping the ScrollView root from slot 0 privately. The root's tag is cleared, the root is
 * tagged for lookup and a first pass is requested; setVariable turns every variable down.
 */
package com.branetro.thaisentences.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.R;

/**
 * Binds no variables; the flags only mark a pending pass, which executeBindings() clears.
 */
public class EditorBindingImpl extends EditorBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the scroll view root; the ids fill slots 1 to 10, and the count 11 passed to
    // mapBindings must stay one above the highest slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_contact_title, 1);
    sViewsWithIds.put(R.id.dialog_contact_progress, 2);
    sViewsWithIds.put(R.id.spacer, 3);
    sViewsWithIds.put(R.id.dialog_contact_fields, 4);
    sViewsWithIds.put(R.id.dialog_contact_name, 5);
    sViewsWithIds.put(R.id.dialog_contact_email, 6);
    sViewsWithIds.put(R.id.dialog_contact_body, 7);
    sViewsWithIds.put(R.id.dialog_contact_buttons, 8);
    sViewsWithIds.put(R.id.dialog_contact_cancel, 9);
    sViewsWithIds.put(R.id.dialog_contact_submit, 10);
  }

  private final ScrollView scrollView;

  private long mDirtyFlags = -1L;

  public EditorBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private EditorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order and parameter order differ: slot 7 becomes searchInput, 8 searchLayout, 9
    // searchHint, 6 thaiInput, 4 thaiLayout, 5 englishInput, 2 progressBar, 10 statusText, 1
    // errorText and 3 buttonLayout.
    super(bindingComponent, root, 0, (EditText) bindings[7], (LinearLayout) bindings[8], (TextView) bindings[9], (EditText) bindings[6], (LinearLayout) bindings[4], (EditText) bindings[5], (ProgressBar) bindings[2], (TextView) bindings[10], (TextView) bindings[1], (LinearLayout) bindings[3]);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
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
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so a generic caller learns that this layout accepts no variable.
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
