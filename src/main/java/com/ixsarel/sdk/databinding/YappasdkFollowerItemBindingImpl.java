/*
 * Binds a User to a follower row: the name text, the avatar, and which of the follow and unfollow
 * buttons is visible. mapBindings gathers the row's ten views into an array whose order the
 * constructor casts from. setModel and invalidateAll set dirty bits and request a rebind.
 * executeBindings reads and clears those bits under the lock, then pushes the values to the views.
 */
package com.ixsarel.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.bindings.BindingAdaptersKt;
import com.ixsarel.sdk.lib.avatarview.views.AvatarView;
import com.ixsarel.sdk.model.User;

public class YappasdkFollowerItemBindingImpl extends YappasdkFollowerItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Views found by id take array slots 5 to 9; slots 0 to 4 hold the root card and the four
    // views the layout binds by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.yappasdk_name, 5);
    sViewsWithIds.put(R.id.yappasdk_verify_icon_empty, 6);
    sViewsWithIds.put(R.id.yappasdk_verify_icon_layout, 7);
    sViewsWithIds.put(R.id.yappasdk_verify_icon, 8);
    sViewsWithIds.put(R.id.yappasdk_verify_icon_space, 9);
  }

  @NonNull
  private final CardView mboundView0;

  public YappasdkFollowerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the total slot count, covering indexes 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private YappasdkFollowerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[3]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[5]
        , (MaterialButton) bindings[4]
        , (AvatarView) bindings[1]
        , (ImageView) bindings[8]
        , (ImageView) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (ImageView) bindings[9]
        );
    this.mboundView0 = (CardView) bindings[0];
    // Clearing the tags the layout used to mark these views leaves them free for other use once
    // the views are found.
    this.mboundView0.setTag(null);
    this.yappasdkFollowbtn.setTag(null);
    this.yappasdkFollowerName.setTag(null);
    this.yappasdkUnfollowbtn.setTag(null);
    this.yappasdkUserAvatar.setTag(null);
    setRootTag(root);
    // Sets the 0x2 bit, so the first executeBindings passes the 0x3 check and fills the views even
    // before a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any pending bit, whether from the model or from invalidation, counts as a pending
        // binding.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the model variable belongs to this layout; any other id returns false so the caller
    // knows it was not applied.
    if (BR.model == variableId) {
      setModel((User) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setModel(@Nullable User Model) {
    this.mModel = Model;
    synchronized(this) {
      // The model is stored at once, but the views change only on the next executeBindings, which
      // the 0x1 bit and requestRebind schedule.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means a setModel during binding sets fresh bits for a
    // later pass rather than being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String modelName = null;
    int modelAmIAFollowerViewGONEViewVISIBLE = 0;
    int modelAmIAFollowerViewVISIBLEViewGONE = 0;
    boolean modelAmIAFollower = false;
    User model = mModel;

    // 0x3 covers both the model bit (0x1) and the invalidate bit (0x2).
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, the name stays null and amIAFollower stays false, so the
                // follow button shows and the unfollow button is hidden.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.amIAFollower
                    modelAmIAFollower = model.getAmIAFollower();
                }
        if((dirtyFlags & 0x3L) != 0) {
            if(modelAmIAFollower) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }


        // read model.amIAFollower ? View.GONE : View.VISIBLE
        modelAmIAFollowerViewGONEViewVISIBLE = ((modelAmIAFollower) ? (View.GONE) : (View.VISIBLE));
        // read model.amIAFollower ? View.VISIBLE : View.GONE
        modelAmIAFollowerViewVISIBLEViewGONE = ((modelAmIAFollower) ? (View.VISIBLE) : (View.GONE));
    }
    // Example: amIAFollower true hides the follow button (GONE) and shows the unfollow button
    // (VISIBLE). setUserAvatar receives the model even when it is null.
    if ((dirtyFlags & 0x3L) != 0) {

        this.yappasdkFollowbtn.setVisibility(modelAmIAFollowerViewGONEViewVISIBLE);
        TextViewBindingAdapter.setText(this.yappasdkFollowerName, modelName);
        this.yappasdkUnfollowbtn.setVisibility(modelAmIAFollowerViewVISIBLEViewGONE);
        BindingAdaptersKt.setUserAvatar(this.yappasdkUserAvatar, model);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
      flag 2 (0x4L): amIAFollower false
      flag 3 (0x8L): amIAFollower true
      flag 4 (0x10L): amIAFollower false
      flag 5 (0x20L): amIAFollower true
    flag mapping end*/
}
