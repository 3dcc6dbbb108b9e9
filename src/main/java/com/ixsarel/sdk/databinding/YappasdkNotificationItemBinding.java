/*
 * Typed holder for the notification item layout, exposing twelve views. They are the title and
 * detail text, a show-more button, an avatar, the unread, welcome and background images, and the
 * verify icon views with their containers. A subclass constructor sets every field once, since all
 * are final. The static inflate and bind overloads fill in the default component when none is
 * given and resolve R.layout.yappasdk_notification_item.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.lib.avatarview.views.AvatarView;

public abstract class YappasdkNotificationItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView yappasdkNotificationDetail;

  @NonNull
  public final TextView yappasdkNotificationTitle;

  @NonNull
  public final ConstraintLayout yappasdkNotificationTitleLayout;

  @NonNull
  public final MaterialButton yappasdkShowMore;

  @NonNull
  public final ImageView yappasdkUnread;

  /**
   * AvatarView is the SDK's own view class. The layout must declare that class at this view's
   * slot, or the cast in the implementation constructor fails.
   */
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

  @NonNull
  public final ImageView yappasdkWelcome;

  @NonNull
  public final ImageView yappasdkWhiteBg;

  /**
   * Parameters are positional and must match the argument order in the implementation constructor,
   * which casts each array slot to these types. Swapping two parameters of the same type, for
   * example two ImageViews, would still compile but would bind the wrong views.
   */
  protected YappasdkNotificationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView yappasdkNotificationDetail, TextView yappasdkNotificationTitle,
      ConstraintLayout yappasdkNotificationTitleLayout, MaterialButton yappasdkShowMore,
      ImageView yappasdkUnread, AvatarView yappasdkUserAvatar, ImageView yappasdkVerifyIcon,
      ImageView yappasdkVerifyIconEmpty, ConstraintLayout yappasdkVerifyIconLayout,
      ImageView yappasdkVerifyIconSpace, ImageView yappasdkWelcome, ImageView yappasdkWhiteBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkNotificationDetail = yappasdkNotificationDetail;
    this.yappasdkNotificationTitle = yappasdkNotificationTitle;
    this.yappasdkNotificationTitleLayout = yappasdkNotificationTitleLayout;
    this.yappasdkShowMore = yappasdkShowMore;
    this.yappasdkUnread = yappasdkUnread;
    this.yappasdkUserAvatar = yappasdkUserAvatar;
    this.yappasdkVerifyIcon = yappasdkVerifyIcon;
    this.yappasdkVerifyIconEmpty = yappasdkVerifyIconEmpty;
    this.yappasdkVerifyIconLayout = yappasdkVerifyIconLayout;
    this.yappasdkVerifyIconSpace = yappasdkVerifyIconSpace;
    this.yappasdkWelcome = yappasdkWelcome;
    this.yappasdkWhiteBg = yappasdkWhiteBg;
  }

  @NonNull
  public static YappasdkNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that don't manage components can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, and the explicit type argument sets the type of the
    // binding it returns.
    return ViewDataBinding.<YappasdkNotificationItemBinding>inflateInternal(inflater, R.layout.yappasdk_notification_item, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the item view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YappasdkNotificationItemBinding>inflateInternal(inflater, R.layout.yappasdk_notification_item, null, false, component);
  }

  /**
   * Wraps an already inflated item view, which suits reusing views without inflating again.
   */
  public static YappasdkNotificationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkNotificationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (YappasdkNotificationItemBinding)bind(component, view, R.layout.yappasdk_notification_item);
  }
}
