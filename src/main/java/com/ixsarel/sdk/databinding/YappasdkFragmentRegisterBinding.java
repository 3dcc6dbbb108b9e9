/*
 * Declares the binding type for the register layout. It holds a final reference to each view it
 * exposes and a bindable RegisterViewModel that implementations of setRegisterViewModel supply.
 * Instances come either from inflating R.layout.yappasdk_fragment_register through inflateInternal
 * or from attaching to an existing view through bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.business.user.RegisterViewModel;
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField;

public abstract class YappasdkFragmentRegisterBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so code holding the binding can use
   * the references without null checks.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialButton yappasdkBackButton;

  @NonNull
  public final IxsarelInputField yappasdkConfirmPassword;

  @NonNull
  public final ConstraintLayout yappasdkDivider;

  @NonNull
  public final ImageView yappasdkDivider0;

  @NonNull
  public final ImageView yappasdkDivider1;

  @NonNull
  public final ImageView yappasdkDivider2;

  @NonNull
  public final IxsarelInputField yappasdkEmail;

  @NonNull
  public final MaterialButton yappasdkFacebook;

  @NonNull
  public final MaterialButton yappasdkGoogle;

  @NonNull
  public final ConstraintLayout yappasdkLoader;

  @NonNull
  public final TextView yappasdkLogin;

  @NonNull
  public final TextView yappasdkOrTxt;

  @NonNull
  public final IxsarelInputField yappasdkPassword;

  @NonNull
  public final MaterialButton yappasdkRegister;

  @NonNull
  public final ConstraintLayout yappasdkSocials;

  @NonNull
  public final TextView yappasdkTxtTitle;

  @NonNull
  public final CheckBox yappasdkTycCheckBox;

  @NonNull
  public final LinearLayout yappasdkTycLayout;

  @NonNull
  public final TextView yappasdkTycTextView;

  @NonNull
  public final IxsarelInputField yappasdkUsername;

  @NonNull
  public final ImageView yappasdkIxsarelLogo;

  @NonNull
  public final ConstraintLayout yappasdkIxsarelLogoContainer;

  @NonNull
  public final ImageView yappasdkIxsarelText;

  /**
   * Holds the model last given to setRegisterViewModel. It is null until one is set, and
   * getRegisterViewModel returns it as is.
   */
  @Bindable
  protected RegisterViewModel mRegisterViewModel;

  /**
   * Views arrive in a fixed order, and each is stored in the field of the same name.
   * _localFieldCount tells ViewDataBinding how many observed field slots to reserve.
   */
  protected YappasdkFragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorText, MaterialButton yappasdkBackButton, IxsarelInputField yappasdkConfirmPassword,
      ConstraintLayout yappasdkDivider, ImageView yappasdkDivider0, ImageView yappasdkDivider1,
      ImageView yappasdkDivider2, IxsarelInputField yappasdkEmail, MaterialButton yappasdkFacebook,
      MaterialButton yappasdkGoogle, ConstraintLayout yappasdkLoader, TextView yappasdkLogin,
      TextView yappasdkOrTxt, IxsarelInputField yappasdkPassword, MaterialButton yappasdkRegister,
      ConstraintLayout yappasdkSocials, TextView yappasdkTxtTitle, CheckBox yappasdkTycCheckBox,
      LinearLayout yappasdkTycLayout, TextView yappasdkTycTextView, IxsarelInputField yappasdkUsername,
      ImageView yappasdkIxsarelLogo, ConstraintLayout yappasdkIxsarelLogoContainer, ImageView yappasdkIxsarelText) {
    // The superclass constructor must run first, since it sets up the binding state that the view
    // fields sit beside.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.yappasdkBackButton = yappasdkBackButton;
    this.yappasdkConfirmPassword = yappasdkConfirmPassword;
    this.yappasdkDivider = yappasdkDivider;
    this.yappasdkDivider0 = yappasdkDivider0;
    this.yappasdkDivider1 = yappasdkDivider1;
    this.yappasdkDivider2 = yappasdkDivider2;
    this.yappasdkEmail = yappasdkEmail;
    this.yappasdkFacebook = yappasdkFacebook;
    this.yappasdkGoogle = yappasdkGoogle;
    this.yappasdkLoader = yappasdkLoader;
    this.yappasdkLogin = yappasdkLogin;
    this.yappasdkOrTxt = yappasdkOrTxt;
    this.yappasdkPassword = yappasdkPassword;
    this.yappasdkRegister = yappasdkRegister;
    this.yappasdkSocials = yappasdkSocials;
    this.yappasdkTxtTitle = yappasdkTxtTitle;
    this.yappasdkTycCheckBox = yappasdkTycCheckBox;
    this.yappasdkTycLayout = yappasdkTycLayout;
    this.yappasdkTycTextView = yappasdkTycTextView;
    this.yappasdkUsername = yappasdkUsername;
    this.yappasdkIxsarelLogo = yappasdkIxsarelLogo;
    this.yappasdkIxsarelLogoContainer = yappasdkIxsarelLogoContainer;
    this.yappasdkIxsarelText = yappasdkIxsarelText;
  }

  /**
   * A null model is allowed, and each implementation decides how to store and bind it.
   */
  public abstract void setRegisterViewModel(@Nullable RegisterViewModel registerViewModel);

  @Nullable
  public RegisterViewModel getRegisterViewModel() {
    // Returns the stored field directly, so it is null before any model has been set.
    return mRegisterViewModel;
  }

  @NonNull
  public static YappasdkFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout with root as parent and attaches it only when attachToRoot is
    // true, then returns its binding.
    return ViewDataBinding.<YappasdkFragmentRegisterBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means no parent layout parameters are applied to the inflated root.
    return ViewDataBinding.<YappasdkFragmentRegisterBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_register, null, false, component);
  }

  @NonNull
  public static YappasdkFragmentRegisterBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for the given view, and the result is cast to this type. A
    // view from another layout would not produce this binding.
    return (YappasdkFragmentRegisterBinding)bind(component, view, R.layout.yappasdk_fragment_register);
  }
}
