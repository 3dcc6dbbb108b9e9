/*
 * The abstract binding for the followers layout. It holds twelve views, among them the list,
 * loader, title, search field and the empty-state and no-results groups, plus the UserViewModel
 * variable, whose setter the concrete class supplies. Its inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or bind with this layout id, using the default component when
 * none is given.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.business.user.UserViewModel;

public abstract class YappasdkFragmentFollowersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView yappasdkFollowersRecyclerView;

  @NonNull
  public final MaterialButton yappasdkGoHome;

  @NonNull
  public final MaterialButton yappasdkGoHomeNoResults;

  @NonNull
  public final ConstraintLayout yappasdkLoader;

  @NonNull
  public final ImageView yappasdkNoFollowersIcon;

  @NonNull
  public final ConstraintLayout yappasdkNoFollowers;

  @NonNull
  public final ImageView yappasdkNoResultsIcon;

  @NonNull
  public final ImageView yappasdkSearchIcon;

  @NonNull
  public final EditText yappasdkSearchUser;

  @NonNull
  public final TextView yappasdkTitle;

  @NonNull
  public final TextView yappasdkTitleNoResults;

  @NonNull
  public final ConstraintLayout yappasdkTxtNoResults;

  @Bindable
  protected UserViewModel mUserViewModel;

  /**
   * The concrete binding must pass the views in exactly this parameter order, since each one is
   * assigned to the same-named field.
   */
  protected YappasdkFragmentFollowersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView yappasdkFollowersRecyclerView,
      MaterialButton yappasdkGoHome, MaterialButton yappasdkGoHomeNoResults,
      ConstraintLayout yappasdkLoader, ImageView yappasdkNoFollowersIcon,
      ConstraintLayout yappasdkNoFollowers, ImageView yappasdkNoResultsIcon,
      ImageView yappasdkSearchIcon, EditText yappasdkSearchUser, TextView yappasdkTitle,
      TextView yappasdkTitleNoResults, ConstraintLayout yappasdkTxtNoResults) {
    // _localFieldCount tells ViewDataBinding how many observable fields the concrete binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkFollowersRecyclerView = yappasdkFollowersRecyclerView;
    this.yappasdkGoHome = yappasdkGoHome;
    this.yappasdkGoHomeNoResults = yappasdkGoHomeNoResults;
    this.yappasdkLoader = yappasdkLoader;
    this.yappasdkNoFollowersIcon = yappasdkNoFollowersIcon;
    this.yappasdkNoFollowers = yappasdkNoFollowers;
    this.yappasdkNoResultsIcon = yappasdkNoResultsIcon;
    this.yappasdkSearchIcon = yappasdkSearchIcon;
    this.yappasdkSearchUser = yappasdkSearchUser;
    this.yappasdkTitle = yappasdkTitle;
    this.yappasdkTitleNoResults = yappasdkTitleNoResults;
    this.yappasdkTxtNoResults = yappasdkTxtNoResults;
  }

  /**
   * Whether setting the model also rebinds the views depends on the concrete binding.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    // Returns whatever the concrete setter stored; this is null before any model is set.
    return mUserViewModel;
  }

  @NonNull
  public static YappasdkFragmentFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which concrete binding comes back, so it must stay the followers layout.
    return ViewDataBinding.<YappasdkFragmentFollowersBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_followers, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkFragmentFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach match the parentless overload above.
    return ViewDataBinding.<YappasdkFragmentFollowersBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_followers, null, false, component);
  }

  public static YappasdkFragmentFollowersBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkFragmentFollowersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of the followers layout.
    return (YappasdkFragmentFollowersBinding)bind(component, view, R.layout.yappasdk_fragment_followers);
  }
}
