/*
 * The abstract binding for the discovery layout. It holds six views and the DiscoveryViewModel
 * variable, leaving the setter to the concrete class. Its static inflate and bind overloads all
 * end in ViewDataBinding.inflateInternal or bind with this layout id, using DataBindingUtil's
 * default component when none is passed.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.business.discovery.DiscoveryViewModel;

public abstract class YappasdkFragmentDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton yappasdkGoHomeNoResults;

  @NonNull
  public final ConstraintLayout yappasdkNoUsers;

  @NonNull
  public final ImageView yappasdkSearchIcon;

  @NonNull
  public final EditText yappasdkSearchUser;

  @NonNull
  public final ConstraintLayout yappasdkTxtNoResults;

  @NonNull
  public final RecyclerView yappasdkUsersRecyclerView;

  @Bindable
  protected DiscoveryViewModel mDiscoveryViewModel;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks; the discovery
   * implementation passes 0.
   */
  protected YappasdkFragmentDiscoveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton yappasdkGoHomeNoResults, ConstraintLayout yappasdkNoUsers, ImageView yappasdkSearchIcon, EditText yappasdkSearchUser, ConstraintLayout yappasdkTxtNoResults, RecyclerView yappasdkUsersRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkGoHomeNoResults = yappasdkGoHomeNoResults;
    this.yappasdkNoUsers = yappasdkNoUsers;
    this.yappasdkSearchIcon = yappasdkSearchIcon;
    this.yappasdkSearchUser = yappasdkSearchUser;
    this.yappasdkTxtNoResults = yappasdkTxtNoResults;
    this.yappasdkUsersRecyclerView = yappasdkUsersRecyclerView;
  }

  /**
   * The concrete binding decides whether setting the model also triggers a rebind.
   */
  public abstract void setDiscoveryViewModel(@Nullable DiscoveryViewModel discoveryViewModel);

  @Nullable
  public DiscoveryViewModel getDiscoveryViewModel() {
    return mDiscoveryViewModel;
  }

  @NonNull
  public static YappasdkFragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YappasdkFragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast result type comes from the layout id, so this id must stay the discovery layout.
    return ViewDataBinding.<YappasdkFragmentDiscoveryBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_discovery, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkFragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YappasdkFragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YappasdkFragmentDiscoveryBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_discovery, null, false, component);
  }

  public static YappasdkFragmentDiscoveryBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated from this layout, rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkFragmentDiscoveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of the discovery layout.
    return (YappasdkFragmentDiscoveryBinding)bind(component, view, R.layout.yappasdk_fragment_discovery);
  }
}
