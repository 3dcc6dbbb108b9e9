/*
 * Holds typed references to the views of the yappasdk_follower_item layout along with a bindable
 * User model, and offers static factories that inflate that layout or attach to an existing view.
 * Every factory ends in ViewDataBinding with R.layout.yappasdk_follower_item, which returns the
 * concrete subclass that fills the nine view fields and implements setModel. The model is written
 * through setModel and read back through getModel.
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
import com.ixsarel.sdk.model.User;

/**
 * Abstract because setModel has no body here, so instances come from the layout-specific subclass.
 */
public abstract class YappasdkFollowerItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton yappasdkFollowbtn;

  @NonNull
  public final TextView yappasdkFollowerName;

  @NonNull
  public final ConstraintLayout yappasdkName;

  @NonNull
  public final MaterialButton yappasdkUnfollowbtn;

  @NonNull
  public final AvatarView yappasdkUserAvatar;

  @NonNull
  public final ImageView yappasdkVerifyIcon;

  @NonNull
  public final ImageView yappasdkVerifyIconEmpty;

  @NonNull
  public final ConstraintLayout yappasdkVerifyIconLayout;

  @NonNull
  public final ImageView yappasdkVerifyIconSpace;

  @Bindable
  protected User mModel;

  /**
   * Stores the nine views in the order the subclass passes them; the two MaterialButtons and the
   * three verify ImageViews share types, so a swapped argument would compile yet wire the wrong
   * view.
   */
  protected YappasdkFollowerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton yappasdkFollowbtn, TextView yappasdkFollowerName,
      ConstraintLayout yappasdkName, MaterialButton yappasdkUnfollowbtn,
      AvatarView yappasdkUserAvatar, ImageView yappasdkVerifyIcon,
      ImageView yappasdkVerifyIconEmpty, ConstraintLayout yappasdkVerifyIconLayout,
      ImageView yappasdkVerifyIconSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkFollowbtn = yappasdkFollowbtn;
    this.yappasdkFollowerName = yappasdkFollowerName;
    this.yappasdkName = yappasdkName;
    this.yappasdkUnfollowbtn = yappasdkUnfollowbtn;
    this.yappasdkUserAvatar = yappasdkUserAvatar;
    this.yappasdkVerifyIcon = yappasdkVerifyIcon;
    this.yappasdkVerifyIconEmpty = yappasdkVerifyIconEmpty;
    this.yappasdkVerifyIconLayout = yappasdkVerifyIconLayout;
    this.yappasdkVerifyIconSpace = yappasdkVerifyIconSpace;
  }

  /**
   * The subclass decides how the user reaches the views; null is accepted.
   */
  public abstract void setModel(@Nullable User model);

  @Nullable
  public User getModel() {
    return mModel;
  }

  @NonNull
  public static YappasdkFollowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YappasdkFollowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is returned unattached and root only supplies layout
    // parameters; with true it is added to root.
    return ViewDataBinding.<YappasdkFollowerItemBinding>inflateInternal(inflater, R.layout.yappasdk_follower_item, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkFollowerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YappasdkFollowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the row comes back detached.
    return ViewDataBinding.<YappasdkFollowerItemBinding>inflateInternal(inflater, R.layout.yappasdk_follower_item, null, false, component);
  }

  public static YappasdkFollowerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkFollowerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already contains this layout instead of inflating one.
    return (YappasdkFollowerItemBinding)bind(component, view, R.layout.yappasdk_follower_item);
  }
}
