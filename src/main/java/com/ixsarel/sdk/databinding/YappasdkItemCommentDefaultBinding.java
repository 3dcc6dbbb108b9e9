/*
 * Gives typed access to the views of the default comment item, which are a placeholder avatar, a
 * selection mark and a default avatar image, and holds a MainComment model. The inflate methods
 * load the yappasdk_item_comment_default resource, and bind attaches to an existing view; both
 * return the binding object that ViewDataBinding creates for that layout. Overloads without a
 * component use DataBindingUtil's default one.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.R;
import com.ixsarel.sdk.lib.avatarview.views.AvatarView;
import com.ixsarel.sdk.model.MainComment;

public abstract class YappasdkItemCommentDefaultBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView yappasdkPlaceholder;

  @NonNull
  public final ImageView yappasdkSelected;

  @NonNull
  public final ImageView yappasdkUserAvatarDefault;

  /**
   * Written by the subclass setter and read back by getModel; it is null until set.
   */
  @Bindable
  protected MainComment mModel;

  /**
   * All three views are plain id lookups, and the implementation passes a local field count of 0.
   */
  protected YappasdkItemCommentDefaultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarView yappasdkPlaceholder, ImageView yappasdkSelected,
      ImageView yappasdkUserAvatarDefault) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkPlaceholder = yappasdkPlaceholder;
    this.yappasdkSelected = yappasdkSelected;
    this.yappasdkUserAvatarDefault = yappasdkUserAvatarDefault;
  }

  /**
   * In the implementation shown here this only stores the value and triggers no view update.
   */
  public abstract void setModel(@Nullable MainComment model);

  @Nullable
  public MainComment getModel() {
    return mModel;
  }

  @NonNull
  public static YappasdkItemCommentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkItemCommentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YappasdkItemCommentDefaultBinding>inflateInternal(inflater, R.layout.yappasdk_item_comment_default, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkItemCommentDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkItemCommentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view.
    return ViewDataBinding.<YappasdkItemCommentDefaultBinding>inflateInternal(inflater, R.layout.yappasdk_item_comment_default, null, false, component);
  }

  @NonNull
  public static YappasdkItemCommentDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkItemCommentDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout.
    return (YappasdkItemCommentDefaultBinding)bind(component, view, R.layout.yappasdk_item_comment_default);
  }
}
