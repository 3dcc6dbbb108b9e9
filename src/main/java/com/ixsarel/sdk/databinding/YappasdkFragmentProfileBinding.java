/*
 * Declares the profile screen binding: typed, non-null handles to the layout's views plus a
 * bindable UserViewModel slot, with static factories that inflate the yappasdk_fragment_profile
 * layout or wrap a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and both bind overloads in ViewDataBinding.bind, with the
 * default DataBindingComponent filled in where none is given. Subclasses fill the view handles
 * through the protected constructor and implement setUserViewModel. A binding pass can read the
 * view model only after it has been set, and until then getUserViewModel returns null.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.business.user.UserViewModel;
import com.ixsarel.sdk.lib.avatarview.views.AvatarView;
import com.ixsarel.sdk.utils.extensions.ui.Loader;
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputLabelField;

public abstract class YappasdkFragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final CountryCodePicker yappasdkCcp;

  @NonNull
  public final ImageView yappasdkCountrySelector;

  @NonNull
  public final TextView yappasdkDisplayName;

  @NonNull
  public final ImageView yappasdkDivider0;

  @NonNull
  public final ImageView yappasdkDivider1;

  @NonNull
  public final TextView yappasdkEmail;

  @NonNull
  public final IxsarelInputLabelField yappasdkFirstName;

  @NonNull
  public final TextView yappasdkFollowersCount;

  @NonNull
  public final TextView yappasdkFollowersTitle;

  @NonNull
  public final TextView yappasdkFollowingCount;

  @NonNull
  public final TextView yappasdkFollowingTitle;

  @NonNull
  public final IxsarelInputLabelField yappasdkLastName;

  @NonNull
  public final Loader yappasdkLoader;

  @NonNull
  public final AvatarView yappasdkLoaderBackground;

  @NonNull
  public final ConstraintLayout yappasdkLoaderContainer;

  @NonNull
  public final TextView yappasdkPersonalTitle;

  @NonNull
  public final IxsarelInputLabelField yappasdkPhone;

  @NonNull
  public final MaterialButton yappasdkSaveProfile;

  @NonNull
  public final LinearLayout yappasdkStats;

  @NonNull
  public final MaterialButton yappasdkTakePhoto;

  @NonNull
  public final AvatarView yappasdkUserAvatar;

  /**
   * Paired with yappasdkUserAvatar: the subclass makes exactly one of the two VISIBLE at a time,
   * chosen by the user's verified flag.
   */
  @NonNull
  public final AvatarView yappasdkUserAvatarVerified;

  @NonNull
  public final IxsarelInputLabelField yappasdkUsername;

  @NonNull
  public final ConstraintLayout yappasdkUsernameLoaderContainer;

  @NonNull
  public final TextView yappasdkYappsTitle;

  @NonNull
  public final TextView yappasdkYapsCount;

  @Bindable
  protected UserViewModel mUserViewModel;

  /**
   * Receives views already cast by the subclass from its mapped array, in this exact parameter
   * order; _localFieldCount is how many observables the subclass tracks, 2 in the profile
   * implementation.
   */
  protected YappasdkFragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountryCodePicker yappasdkCcp, ImageView yappasdkCountrySelector, TextView yappasdkDisplayName,
      ImageView yappasdkDivider0, ImageView yappasdkDivider1, TextView yappasdkEmail,
      IxsarelInputLabelField yappasdkFirstName, TextView yappasdkFollowersCount, TextView yappasdkFollowersTitle,
      TextView yappasdkFollowingCount, TextView yappasdkFollowingTitle, IxsarelInputLabelField yappasdkLastName,
      Loader yappasdkLoader, AvatarView yappasdkLoaderBackground, ConstraintLayout yappasdkLoaderContainer,
      TextView yappasdkPersonalTitle, IxsarelInputLabelField yappasdkPhone, MaterialButton yappasdkSaveProfile,
      LinearLayout yappasdkStats, MaterialButton yappasdkTakePhoto, AvatarView yappasdkUserAvatar,
      AvatarView yappasdkUserAvatarVerified, IxsarelInputLabelField yappasdkUsername,
      ConstraintLayout yappasdkUsernameLoaderContainer, TextView yappasdkYappsTitle, TextView yappasdkYapsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkCcp = yappasdkCcp;
    this.yappasdkCountrySelector = yappasdkCountrySelector;
    this.yappasdkDisplayName = yappasdkDisplayName;
    this.yappasdkDivider0 = yappasdkDivider0;
    this.yappasdkDivider1 = yappasdkDivider1;
    this.yappasdkEmail = yappasdkEmail;
    this.yappasdkFirstName = yappasdkFirstName;
    this.yappasdkFollowersCount = yappasdkFollowersCount;
    this.yappasdkFollowersTitle = yappasdkFollowersTitle;
    this.yappasdkFollowingCount = yappasdkFollowingCount;
    this.yappasdkFollowingTitle = yappasdkFollowingTitle;
    this.yappasdkLastName = yappasdkLastName;
    this.yappasdkLoader = yappasdkLoader;
    this.yappasdkLoaderBackground = yappasdkLoaderBackground;
    this.yappasdkLoaderContainer = yappasdkLoaderContainer;
    this.yappasdkPersonalTitle = yappasdkPersonalTitle;
    this.yappasdkPhone = yappasdkPhone;
    this.yappasdkSaveProfile = yappasdkSaveProfile;
    this.yappasdkStats = yappasdkStats;
    this.yappasdkTakePhoto = yappasdkTakePhoto;
    this.yappasdkUserAvatar = yappasdkUserAvatar;
    this.yappasdkUserAvatarVerified = yappasdkUserAvatarVerified;
    this.yappasdkUsername = yappasdkUsername;
    this.yappasdkUsernameLoaderContainer = yappasdkUsernameLoaderContainer;
    this.yappasdkYappsTitle = yappasdkYappsTitle;
    this.yappasdkYapsCount = yappasdkYapsCount;
  }

  /**
   * Implementations must store the value in mUserViewModel, mark the binding dirty and request a
   * rebind so new values reach the views.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  @NonNull
  public static YappasdkFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component DataBindingUtil holds as default, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YappasdkFragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot act as in LayoutInflater.inflate: root supplies layout params, and
    // attachToRoot adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and binds the result through DataBindingUtil, which
    // creates the concrete subclass registered for yappasdk_fragment_profile.
    return ViewDataBinding.<YappasdkFragmentProfileBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the layout root's layout_ attributes have no
    // parent to produce params from.
    return ViewDataBinding.<YappasdkFragmentProfileBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_profile, null, false, component);
  }

  public static YappasdkFragmentProfileBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as a fragment's root view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkFragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind creates a binding for this layout id over the view; the cast narrows it to
    // this type.
    return (YappasdkFragmentProfileBinding)bind(component, view, R.layout.yappasdk_fragment_profile);
  }
}
