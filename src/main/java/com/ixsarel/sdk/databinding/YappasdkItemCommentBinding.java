/*
 * Gives typed access to the views of a comment list item and holds the MainComment it shows. The
 * static inflate methods inflate the yappasdk_item_comment resource, and bind attaches to a view
 * that is already inflated; both return the binding object that ViewDataBinding creates for that
 * layout. Overloads without a component supply DataBindingUtil's default one. getModel returns
 * what the subclass setter stored last, or null before any call.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.R;
import com.ixsarel.sdk.lib.avatarview.views.AvatarView;
import com.ixsarel.sdk.model.MainComment;

public abstract class YappasdkItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView yappasdkChats;

  @NonNull
  public final TextView yappasdkChatsCount;

  @NonNull
  public final ImageView yappasdkSelected;

  @NonNull
  public final AvatarView yappasdkUserAvatar;

  @NonNull
  public final AvatarView yappasdkUserAvatarVerified;

  @Bindable
  protected MainComment mModel;

  /**
   * The implementation passes a local field count of 0, since it observes no fields of the model.
   */
  protected YappasdkItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView yappasdkChats, TextView yappasdkChatsCount, ImageView yappasdkSelected,
      AvatarView yappasdkUserAvatar, AvatarView yappasdkUserAvatarVerified) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkChats = yappasdkChats;
    this.yappasdkChatsCount = yappasdkChatsCount;
    this.yappasdkSelected = yappasdkSelected;
    this.yappasdkUserAvatar = yappasdkUserAvatar;
    this.yappasdkUserAvatarVerified = yappasdkUserAvatarVerified;
  }

  /**
   * The implementation stores the model and schedules a rebind of the item views.
   */
  public abstract void setModel(@Nullable MainComment model);

  @Nullable
  public MainComment getModel() {
    return mModel;
  }

  @NonNull
  public static YappasdkItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YappasdkItemCommentBinding>inflateInternal(inflater, R.layout.yappasdk_item_comment, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add the returned root to a list or
    // other container.
    return ViewDataBinding.<YappasdkItemCommentBinding>inflateInternal(inflater, R.layout.yappasdk_item_comment, null, false, component);
  }

  @NonNull
  public static YappasdkItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (YappasdkItemCommentBinding)bind(component, view, R.layout.yappasdk_item_comment);
  }
}
