/*
 * Holds typed references to the views of the yappasdk_discovery_user_item layout together with a
 * bindable SmallUser model, and offers static factories that inflate that layout or attach to an
 * existing view. Inflation and binding both go through ViewDataBinding with
 * R.layout.yappasdk_discovery_user_item, which yields the concrete subclass that fills the view
 * fields and implements setModel. Callers pass the user through setModel and read the field back
 * with getModel.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.lib.avatarview.views.AvatarView;
import com.ixsarel.sdk.model.SmallUser;

/**
 * Leaves setModel abstract, so working instances come from the layout-specific subclass that
 * inflateInternal or bind returns.
 */
public abstract class YappasdkDiscoveryUserItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton yappasdkFollowbtn;

  @NonNull
  public final TextView yappasdkFollowerCount;

  @NonNull
  public final TextView yappasdkFollowers;

  @NonNull
  public final MaterialButton yappasdkUnfollowbtn;

  @NonNull
  public final AvatarView yappasdkUserAvatar;

  @NonNull
  public final ConstraintLayout yappasdkUserName;

  @NonNull
  public final TextView yappasdkUserNameTxt;

  @NonNull
  public final ImageView yappasdkVerifyIcon;

  @NonNull
  public final ImageView yappasdkVerifyIconEmpty;

  @NonNull
  public final ConstraintLayout yappasdkVerifyIconLayout;

  @NonNull
  public final ImageView yappasdkVerifyIconSpace;

  @NonNull
  public final TextView yappasdkYapCount;

  @NonNull
  public final TextView yappasdkYaps;

  @Bindable
  protected SmallUser mModel;

  /**
   * Stores the thirteen views in the order the subclass passes them; swapping two arguments of one
   * type, such as the two MaterialButtons or the two count TextViews, would still compile but wire
   * the wrong view.
   */
  protected YappasdkDiscoveryUserItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton yappasdkFollowbtn, TextView yappasdkFollowerCount,
      TextView yappasdkFollowers, MaterialButton yappasdkUnfollowbtn, AvatarView yappasdkUserAvatar,
      ConstraintLayout yappasdkUserName, TextView yappasdkUserNameTxt, ImageView yappasdkVerifyIcon,
      ImageView yappasdkVerifyIconEmpty, ConstraintLayout yappasdkVerifyIconLayout,
      ImageView yappasdkVerifyIconSpace, TextView yappasdkYapCount, TextView yappasdkYaps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkFollowbtn = yappasdkFollowbtn;
    this.yappasdkFollowerCount = yappasdkFollowerCount;
    this.yappasdkFollowers = yappasdkFollowers;
    this.yappasdkUnfollowbtn = yappasdkUnfollowbtn;
    this.yappasdkUserAvatar = yappasdkUserAvatar;
    this.yappasdkUserName = yappasdkUserName;
    this.yappasdkUserNameTxt = yappasdkUserNameTxt;
    this.yappasdkVerifyIcon = yappasdkVerifyIcon;
    this.yappasdkVerifyIconEmpty = yappasdkVerifyIconEmpty;
    this.yappasdkVerifyIconLayout = yappasdkVerifyIconLayout;
    this.yappasdkVerifyIconSpace = yappasdkVerifyIconSpace;
    this.yappasdkYapCount = yappasdkYapCount;
    this.yappasdkYaps = yappasdkYaps;
  }

  /**
   * The subclass decides how the model reaches the views; null is an accepted value.
   */
  public abstract void setModel(@Nullable SmallUser model);

  @Nullable
  public SmallUser getModel() {
    return mModel;
  }

  @NonNull
  public static YappasdkDiscoveryUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component so callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YappasdkDiscoveryUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater: with false the item view is returned
    // unattached and root only supplies layout parameters.
    return ViewDataBinding.<YappasdkDiscoveryUserItemBinding>inflateInternal(inflater, R.layout.yappasdk_discovery_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkDiscoveryUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YappasdkDiscoveryUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the item comes back detached.
    return ViewDataBinding.<YappasdkDiscoveryUserItemBinding>inflateInternal(inflater, R.layout.yappasdk_discovery_user_item, null, false, component);
  }

  public static YappasdkDiscoveryUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkDiscoveryUserItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that already contains this layout instead of inflating one.
    return (YappasdkDiscoveryUserItemBinding)bind(component, view, R.layout.yappasdk_discovery_user_item);
  }
}
