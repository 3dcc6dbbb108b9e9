/*
 * The concrete discovery binding. It collects seven views, with the root at slot 0 and six
 * id-found views at slots 1 to 6, and passes them to the base constructor in that constructor's
 * parameter order. No expression reads the view model: setDiscoveryViewModel only stores it, and
 * executeBindings only clears the dirty flags.
 */
package com.ixsarel.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;

public class YappasdkFragmentDiscoveryBindingImpl extends YappasdkFragmentDiscoveryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The slot numbers here must match the bindings indexes cast in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.yappasdk_search_user, 1);
    sViewsWithIds.put(R.id.yappasdk_search_icon, 2);
    sViewsWithIds.put(R.id.yappasdk_usersRecyclerView, 3);
    sViewsWithIds.put(R.id.yappasdk_txt_no_results, 4);
    sViewsWithIds.put(R.id.yappasdk_go_home_no_results, 5);
    sViewsWithIds.put(R.id.yappasdk_no_users, 6);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1;

  public YappasdkFragmentDiscoveryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the root plus the six id-found views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private YappasdkFragmentDiscoveryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 5 is the go-home button, 6 the no-users layout, 2 the search icon, 1 the search field,
    // 4 the no-results layout and 3 the list.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.EditText) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    // Slot 0 is the root ConstraintLayout, which mapBindings fills from the root view itself.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules a first pass, which here only resets the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the discoveryViewModel variable is accepted; any other id returns false.
    if (BR.discoveryViewModel == variableId) {
      setDiscoveryViewModel((com.ixsarel.sdk.business.discovery.DiscoveryViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setDiscoveryViewModel(@Nullable com.ixsarel.sdk.business.discovery.DiscoveryViewModel DiscoveryViewModel) {
    // The model is stored without setting a dirty bit, requesting a rebind or notifying a property
    // change.
    this.mDiscoveryViewModel = DiscoveryViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view takes a value from the model, so a pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
