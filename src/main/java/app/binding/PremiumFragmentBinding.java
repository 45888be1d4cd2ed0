/*
 * Binds a premium screen: it finds the layout's views, attaches an included binding, and keeps a
 * RecyclerView's enabled state in step with the view model's billingFlowInProcess LiveData.
 * setViewModel and LiveData changes set bits in a shared dirty-flag word under the object's lock,
 * then a rebind is requested. executeBindings later takes and clears those bits in one step and
 * registers the current LiveData as local field 0. It then enables the RecyclerView only when that
 * LiveData's value is not true. The constructor calls invalidateAll last, so the first pass runs
 * with every view already in place.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.ui.premium.PremiumViewModel;

public class PremiumFragmentBinding extends AbstractPremiumBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.root_layout, 3);
    sViewsWithIds.put(R.id.pager, 4);
    sViewsWithIds.put(R.id.tabDots, 5);
    sViewsWithIds.put(R.id.title_layout, 6);
    sViewsWithIds.put(R.id.title_text, 7);
    sViewsWithIds.put(R.id.text_view, 8);
    sViewsWithIds.put(R.id.subtitle_text, 9);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Null when slot 2 held no view, so any code using it must check first.
   */
  @Nullable
  private final IncludedBinding toolbarBinding;

  /**
   * Bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full invalidation. Starting at
   * -1 keeps hasPendingBindings true until invalidateAll narrows the flags to 0x4.
   */
  private long mDirtyFlags = -1L;

  public PremiumFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the bindings array size, one slot for each index 0 to 9 that the private constructor
    // reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private PremiumFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the number of local fields this binding observes, matching the single LiveData slot 0
    // registered in executeBindings.
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (androidx.viewpager.widget.ViewPager) bindings[4]
      , (android.widget.ProgressBar) bindings[7]
      , (com.google.android.material.tabs.TabLayout) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (androidx.cardview.widget.CardView) bindings[3]
      );
    // Clears the tag this view carried once mapBindings has found it, leaving the tag free for
    // other use.
    this.recyclerView.setTag(null);
    this.toolbarBinding = bindings[2] != null ? IncludedBinding.bind((android.view.View) bindings[2]) : null;
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // invalidate target
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // Schedules executeBindings instead of running it at once, so several changes can share one
    // pass.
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
    // Only variable id 10 is accepted; any other id returns false, so the caller knows this layout
    // has no such variable. An object of the wrong type fails the cast with ClassCastException.
    if (10 == variableId) {
      setViewModel((PremiumViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the billingFlowInProcess LiveData registered in executeBindings; no other
      // slot exists, since the constructor declared one local field.
      case 0 :
        return onLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 sets bit 0x1 and returns true, which makes ViewDataBinding request a
      // rebind; other ids are ignored.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable PremiumViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Tells observers of this binding that property 10 changed; the rebind itself comes from
    // requestRebind below.
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags in one locked step means a change arriving while bindings run
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBillingFlowInProcess = null;
    com.branetro.thaisentences.ui.premium.PremiumViewModel viewModel = this.viewModel;
    java.lang.Boolean viewModelBillingFlowInProcessGetValue = null;
    boolean viewModelBillingFlowInProcessGetValueFalse = false;
    java.lang.Boolean viewModelBillingFlowInProcessGetValue1 = null;

    // 0x7 is 0x1 | 0x2 | 0x4, so any pending reason makes the LiveData be read again.
    if ((dirtyFlags & 0x7L) != 0) {



          // read viewModel.billingFlowInProcess
          if (viewModel != null) {
            viewModelBillingFlowInProcess = viewModel.getBillingFlowInProcess();
        }
        // Registering runs even when the LiveData is null, which replaces the earlier
        // registration, so a LiveData from a previous view model stops triggering rebinds.
        updateLiveDataRegistration(0, viewModelBillingFlowInProcess);


        // read viewModel.billingFlowInProcess.getValue()
        if (viewModelBillingFlowInProcess != null) {
          viewModelBillingFlowInProcessGetValue1 = viewModelBillingFlowInProcess.getValue();
        }


        // read !viewModel.billingFlowInProcess.getValue()
        viewModelBillingFlowInProcessGetValue = !ViewDataBinding.safeUnbox(viewModelBillingFlowInProcessGetValue1);


        // read !viewModel.billingFlowInProcess.getValue()
        viewModelBillingFlowInProcessGetValueFalse = ViewDataBinding.safeUnbox(viewModelBillingFlowInProcessGetValue);
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // disabled while a billing flow is in process
      this.recyclerView.setEnabled(viewModelBillingFlowInProcessGetValueFalse);
    }
  }
}
