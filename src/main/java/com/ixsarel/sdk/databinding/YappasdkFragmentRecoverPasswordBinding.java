/*
 * Declares the password recovery screen binding: typed, non-null handles for the back button,
 * back-to-login text, error text, loader container, mail input, recover button, title and logo
 * views, plus a bindable UserViewModel slot. Static inflate overloads load
 * yappasdk_fragment_recover_password through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view already inflated from it. Both fill in the default DataBindingComponent
 * when none is passed. Subclasses fill the handles via the protected constructor and implement
 * setUserViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.business.user.UserViewModel;
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField;

public abstract class YappasdkFragmentRecoverPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton yappasdkBackButton;

  @NonNull
  public final TextView yappasdkBackLogin;

  @NonNull
  public final TextView yappasdkError;

  /**
   * Typed here as a plain ConstraintLayout, unlike the profile binding's Loader, so only container
   * methods are reachable without a cast.
   */
  @NonNull
  public final ConstraintLayout yappasdkLoader;

  @NonNull
  public final IxsarelInputField yappasdkMail;

  @NonNull
  public final MaterialButton yappasdkRecover;

  @NonNull
  public final TextView yappasdkTxtTitle;

  @NonNull
  public final ImageView yappasdkIxsarelLogo;

  @NonNull
  public final ConstraintLayout yappasdkIxsarelLogoContainer;

  @NonNull
  public final ImageView yappasdkIxsarelText;

  @Bindable
  protected UserViewModel mUserViewModel;

  /**
   * The subclass passes views in this exact order, cast from its mapped array. Passing them in a
   * different order assigns views to the wrong fields or fails at the cast.
   */
  protected YappasdkFragmentRecoverPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton yappasdkBackButton, TextView yappasdkBackLogin,
      TextView yappasdkError, ConstraintLayout yappasdkLoader, IxsarelInputField yappasdkMail,
      MaterialButton yappasdkRecover, TextView yappasdkTxtTitle, ImageView yappasdkIxsarelLogo,
      ConstraintLayout yappasdkIxsarelLogoContainer, ImageView yappasdkIxsarelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkBackButton = yappasdkBackButton;
    this.yappasdkBackLogin = yappasdkBackLogin;
    this.yappasdkError = yappasdkError;
    this.yappasdkLoader = yappasdkLoader;
    this.yappasdkMail = yappasdkMail;
    this.yappasdkRecover = yappasdkRecover;
    this.yappasdkTxtTitle = yappasdkTxtTitle;
    this.yappasdkIxsarelLogo = yappasdkIxsarelLogo;
    this.yappasdkIxsarelLogoContainer = yappasdkIxsarelLogoContainer;
    this.yappasdkIxsarelText = yappasdkIxsarelText;
  }

  /**
   * Implementations store the value, mark the binding dirty and request a rebind.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  @NonNull
  public static YappasdkFragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YappasdkFragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater.inflate: root supplies layout params and
    // attachToRoot adds the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YappasdkFragmentRecoverPasswordBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_recover_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the layout root gets no layout params from a parent.
    return ViewDataBinding.<YappasdkFragmentRecoverPasswordBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_recover_password, null, false, component);
  }

  public static YappasdkFragmentRecoverPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkFragmentRecoverPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates a binding for this layout id over an inflated view and narrows it to this type.
    return (YappasdkFragmentRecoverPasswordBinding)bind(component, view, R.layout.yappasdk_fragment_recover_password);
  }
}
