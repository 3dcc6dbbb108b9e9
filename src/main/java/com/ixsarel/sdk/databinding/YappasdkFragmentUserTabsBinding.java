/*
 * Holds the views of a user-tabs screen (a header, two back buttons, a tab layout and a view
 * pager) plus a bindable UserViewModel reference. Static inflate overloads create the
 * yappasdk_fragment_user_tabs layout, and bind wraps an existing view. Each delegates to
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() unless a component is given. A
 * subclass must implement setUserViewModel, and getUserViewModel returns whatever was last stored
 * in mUserViewModel.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.business.user.UserViewModel;

public abstract class YappasdkFragmentUserTabsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout yappasdkAppHeader;

  @NonNull
  public final MaterialButton yappasdkBack;

  @NonNull
  public final MaterialButton yappasdkBackButton;

  @NonNull
  public final TabLayout yappasdkTabLayout;

  @NonNull
  public final ViewPager yappasdkUsertabsViewpager;

  @Bindable
  protected UserViewModel mUserViewModel;

  /**
   * Stores each view argument in the field of the same name, so the caller's argument order
   * decides which view lands where.
   */
  protected YappasdkFragmentUserTabsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout yappasdkAppHeader, MaterialButton yappasdkBack,
      MaterialButton yappasdkBackButton, TabLayout yappasdkTabLayout,
      ViewPager yappasdkUsertabsViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkAppHeader = yappasdkAppHeader;
    this.yappasdkBack = yappasdkBack;
    this.yappasdkBackButton = yappasdkBackButton;
    this.yappasdkTabLayout = yappasdkTabLayout;
    this.yappasdkUsertabsViewpager = yappasdkUsertabsViewpager;
  }

  /**
   * Implementations decide whether storing a model also marks the binding dirty or triggers a
   * rebind.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    // Returns null when no model has been set.
    return mUserViewModel;
  }

  @NonNull
  public static YappasdkFragmentUserTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YappasdkFragmentUserTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, with either the given parent and attach flag or a null parent
    // and false.
    return ViewDataBinding.<YappasdkFragmentUserTabsBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_user_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkFragmentUserTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YappasdkFragmentUserTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YappasdkFragmentUserTabsBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_user_tabs, null, false, component);
  }

  public static YappasdkFragmentUserTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkFragmentUserTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for this layout to this type.
    return (YappasdkFragmentUserTabsBinding)bind(component, view, R.layout.yappasdk_fragment_user_tabs);
  }
}
