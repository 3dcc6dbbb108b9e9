/*
 * Typed holder for the recycler loader item layout, exposing the SDK's Loader view and the
 * ConstraintLayout that contains it. The inflate overloads without a component use
 * DataBindingUtil's default component and forward to overloads that inflate
 * R.layout.yappasdk_recycler_loader_item through inflateInternal. The bind overloads wrap a view
 * that is already inflated.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.R;
import com.ixsarel.sdk.utils.extensions.ui.Loader;

public abstract class YappasdkRecyclerLoaderItemBinding extends ViewDataBinding {
  @NonNull
  public final Loader yappasdkLoader;

  @NonNull
  public final ConstraintLayout yappasdkLoaderContainer;

  /**
   * The order is loader, then container. The implementation passes bindings[2] and then
   * bindings[1] to match.
   */
  protected YappasdkRecyclerLoaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Loader yappasdkLoader, ConstraintLayout yappasdkLoaderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkLoader = yappasdkLoader;
    this.yappasdkLoaderContainer = yappasdkLoaderContainer;
  }

  @NonNull
  public static YappasdkRecyclerLoaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkRecyclerLoaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root right away.
    return ViewDataBinding.<YappasdkRecyclerLoaderItemBinding>inflateInternal(inflater, R.layout.yappasdk_recycler_loader_item, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkRecyclerLoaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkRecyclerLoaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the view comes back detached, without parent layout parameters.
    return ViewDataBinding.<YappasdkRecyclerLoaderItemBinding>inflateInternal(inflater, R.layout.yappasdk_recycler_loader_item, null, false, component);
  }

  public static YappasdkRecyclerLoaderItemBinding bind(@NonNull View view) {
    // Forwards with the default component to the deprecated bind overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkRecyclerLoaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (YappasdkRecyclerLoaderItemBinding)bind(component, view, R.layout.yappasdk_recycler_loader_item);
  }
}
