/*
 * Concrete binding for yappasdk_activity_main that finds its views once at construction and has
 * nothing to update on rebind. The constructor resolves the view tree into a nine-slot array,
 * hands the slots to the parent constructor and clears lookup tags. invalidateAll sets the single
 * dirty bit that executeBindings clears, and mDirtyFlags, always read and written under
 * synchronized(this), is the only state these methods share.
 */
package com.ixsarel.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.lib.haulerview.HaulerView;

public class YappasdkActivityMainBindingImpl extends YappasdkActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array; R.id.container goes to slot 2, which
    // the constructor casts to CoordinatorLayout. Slots 0 and 1 are not listed and are read as the
    // root HaulerView and an inner ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.imageView, 3);
    sViewsWithIds.put(R.id.yappasdk_fatal_error, 4);
    sViewsWithIds.put(R.id.yappasdk_something_went_wrong, 5);
    sViewsWithIds.put(R.id.yappasdk_info_icon, 6);
    sViewsWithIds.put(R.id.yappasdk_something_wrong, 7);
    sViewsWithIds.put(R.id.yappasdk_try_again, 8);
  }

  @NonNull
  private final ConstraintLayout mboundView1;

  public YappasdkActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots cover indexes 0 through 8 read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private YappasdkActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed local fields, matching onFieldChange returning false.
    super(bindingComponent, root, 0
        , (CoordinatorLayout) bindings[2]
        , (HaulerView) bindings[0]
        , (ImageView) bindings[3]
        , (MaterialButton) bindings[4]
        , (ImageView) bindings[6]
        , (ConstraintLayout) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        );
    // Clears the tags of the two views found without ids; setRootTag then lets a later bind on
    // this root return this binding.
    this.haulerView.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag in the mapping below, so hasPendingBindings reports true until
        // executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variableId and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flag; no view is updated.
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
