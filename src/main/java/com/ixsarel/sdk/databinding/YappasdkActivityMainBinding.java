/*
 * Holds typed references to the views of the yappasdk_activity_main layout and offers static
 * factories that either inflate that layout or attach to a view that already holds it. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.yappasdk_activity_main,
 * and each bind overload ends in ViewDataBinding.bind with the same id, so the concrete subclass
 * chosen there fills the final view fields once. The non-deprecated overloads only add
 * DataBindingUtil.getDefaultComponent() as the component.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.lib.haulerview.HaulerView;

/**
 * Abstract with a protected constructor, so callers get instances only from the static factories
 * and see just the view fields.
 */
public abstract class YappasdkActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final HaulerView haulerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton yappasdkFatalError;

  @NonNull
  public final ImageView yappasdkInfoIcon;

  @NonNull
  public final ConstraintLayout yappasdkSomethingWentWrong;

  @NonNull
  public final TextView yappasdkSomethingWrong;

  @NonNull
  public final TextView yappasdkTryAgain;

  /**
   * Passes the component, root and count of observed local fields to ViewDataBinding, then stores
   * each view; a subclass must pass the views in exactly this order.
   */
  protected YappasdkActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout container, HaulerView haulerView, ImageView imageView,
      MaterialButton yappasdkFatalError, ImageView yappasdkInfoIcon,
      ConstraintLayout yappasdkSomethingWentWrong, TextView yappasdkSomethingWrong,
      TextView yappasdkTryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.haulerView = haulerView;
    this.imageView = imageView;
    this.yappasdkFatalError = yappasdkFatalError;
    this.yappasdkInfoIcon = yappasdkInfoIcon;
    this.yappasdkSomethingWentWrong = yappasdkSomethingWentWrong;
    this.yappasdkSomethingWrong = yappasdkSomethingWrong;
    this.yappasdkTryAgain = yappasdkTryAgain;
  }

  @NonNull
  public static YappasdkActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YappasdkActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As in LayoutInflater, attachToRoot true adds the inflated tree to root, while false returns
    // it unattached and uses root only for layout parameters.
    return ViewDataBinding.<YappasdkActivityMainBinding>inflateInternal(inflater, R.layout.yappasdk_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YappasdkActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated tree comes back detached.
    return ViewDataBinding.<YappasdkActivityMainBinding>inflateInternal(inflater, R.layout.yappasdk_activity_main, null, false, component);
  }

  public static YappasdkActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the existing view tree instead of inflating a new one.
    return (YappasdkActivityMainBinding)bind(component, view, R.layout.yappasdk_activity_main);
  }
}
