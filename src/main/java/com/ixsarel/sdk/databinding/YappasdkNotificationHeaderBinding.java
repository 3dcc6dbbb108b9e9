/*
 * Typed holder for the notification header layout, exposing its single TextView. The inflate
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those inflate R.layout.yappasdk_notification_header through
 * inflateInternal. bind follows the same forwarding for a view that is already inflated, and casts
 * the result to this type.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.R;

public abstract class YappasdkNotificationHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView yappasdkSection;

  protected YappasdkNotificationHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView yappasdkSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkSection = yappasdkSection;
  }

  @NonNull
  public static YappasdkNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // to root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YappasdkNotificationHeaderBinding>inflateInternal(inflater, R.layout.yappasdk_notification_header, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YappasdkNotificationHeaderBinding>inflateInternal(inflater, R.layout.yappasdk_notification_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static YappasdkNotificationHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkNotificationHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (YappasdkNotificationHeaderBinding)bind(component, view, R.layout.yappasdk_notification_header);
  }
}
