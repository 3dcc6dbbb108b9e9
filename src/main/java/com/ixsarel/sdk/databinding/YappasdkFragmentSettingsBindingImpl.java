/*
 * Concrete settings-screen binding that locates the root and eighteen id-bearing views through
 * mapBindings and passes them to the parent's fields. It has no variables and observes no fields.
 * The dirty-flag cycle still runs but writes nothing to the views: invalidateAll sets one bit,
 * requestRebind schedules a pass, and executeBindings only clears the flags.
 */
package com.ixsarel.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.R;

public class YappasdkFragmentSettingsBindingImpl extends YappasdkFragmentSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Assigns ids to slots 1 to 18 of the 19-slot array, with slot 0 for the root. The constructor
    // reads each slot by these numbers, so both lists must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.yappasdk_app_header, 1);
    sViewsWithIds.put(R.id.yappasdk_back_button, 2);
    sViewsWithIds.put(R.id.yappasdk_settings_container, 3);
    sViewsWithIds.put(R.id.yappasdk_notifications, 4);
    sViewsWithIds.put(R.id.yappasdk_notifications_item, 5);
    sViewsWithIds.put(R.id.yappasdk_switch_notifications, 6);
    sViewsWithIds.put(R.id.yappasdk_about_ixsarel, 7);
    sViewsWithIds.put(R.id.yappasdk_privacy, 8);
    sViewsWithIds.put(R.id.yappasdk_terms, 9);
    sViewsWithIds.put(R.id.yappasdk_faq, 10);
    sViewsWithIds.put(R.id.yappasdk_getyappa, 11);
    sViewsWithIds.put(R.id.yappasdk_social_networks, 12);
    sViewsWithIds.put(R.id.yappasdk_social_fb, 13);
    sViewsWithIds.put(R.id.yappasdk_social_twitter, 14);
    sViewsWithIds.put(R.id.yappasdk_social_instagram, 15);
    sViewsWithIds.put(R.id.yappasdk_logout, 16);
    sViewsWithIds.put(R.id.yappasdk_loader, 17);
    sViewsWithIds.put(R.id.yappasdk_sdkversion, 18);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1;

  public YappasdkFragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 is one slot for the root plus one for each entry in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private YappasdkFragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields, because no variable is bound in this layout.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (com.google.android.material.button.MaterialButton) bindings[16]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (android.widget.TextView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[13]
        , (com.google.android.material.button.MaterialButton) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (com.google.android.material.button.MaterialButton) bindings[14]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the root tag and then calling setRootTag(root) associates this binding with the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 is the only bit used. Any nonzero value makes hasPendingBindings true, and the
      // flags start at -1, so they read as pending even before this call.
      mDirtyFlags = 0x1L;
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
    // Returns true for every id and stores nothing, since no variables exist to receive a value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flags, so hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
