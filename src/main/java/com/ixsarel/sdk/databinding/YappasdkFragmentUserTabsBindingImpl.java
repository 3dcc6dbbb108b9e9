/*
 * Concrete user-tabs binding that maps the root and five id-bearing views through mapBindings into
 * the parent's fields, and accepts a UserViewModel by variable id. No view reads the model, so
 * setUserViewModel only stores it. It observes no fields and leaves the dirty flags alone, and the
 * pass scheduled by invalidateAll just clears them.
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

public class YappasdkFragmentUserTabsBindingImpl extends YappasdkFragmentUserTabsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root and slots 1 to 5 hold the id-bearing views; yappasdk_back_ lands in slot
    // 4 and becomes the yappasdkBack field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.yappasdk_app_header, 1);
    sViewsWithIds.put(R.id.yappasdk_back_button, 2);
    sViewsWithIds.put(R.id.yappasdk_tab_layout, 3);
    sViewsWithIds.put(R.id.yappasdk_back_, 4);
    sViewsWithIds.put(R.id.yappasdk_usertabs_viewpager, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1;

  public YappasdkFragmentUserTabsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root plus the five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private YappasdkFragmentUserTabsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets 0x2 here, while setUserViewModel sets no bit, so only invalidateAll requests a
      // rebind.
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
    // Only the userViewModel id is accepted; any other id stores nothing and returns false. A
    // non-null value of another type makes the cast throw ClassCastException.
    if (BR.userViewModel == variableId) {
      setUserViewModel((com.ixsarel.sdk.business.user.UserViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setUserViewModel(@Nullable com.ixsarel.sdk.business.user.UserViewModel UserViewModel) {
    // Stores the model without locking, setting a flag, notifying or requesting a rebind.
    this.mUserViewModel = UserViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flags only, since no view reads the model.
      mDirtyFlags = 0;
    }
  }
}
