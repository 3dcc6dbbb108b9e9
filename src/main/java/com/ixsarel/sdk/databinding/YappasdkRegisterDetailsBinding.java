/*
 * Typed holder for the registration details layout. It exposes back and finish buttons, a
 * CountryCodePicker with its selector image, first-name, last-name and phone input fields,
 * skip-step and title text, a loader container, a divider and logo views. It also carries a
 * RegisterViewModel variable: the field is @Bindable, the getter returns it directly, and the
 * abstract setter leaves storing and rebinding to the subclass. The inflate and bind overloads
 * fill in the default component and resolve R.layout.yappasdk_register_details.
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
import com.hbb20.CountryCodePicker;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.business.user.RegisterViewModel;
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField;

public abstract class YappasdkRegisterDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton yappasdkBackButton;

  /**
   * CountryCodePicker comes from the com.hbb20 library, so the layout must declare that class for
   * this view.
   */
  @NonNull
  public final CountryCodePicker yappasdkCcp;

  @NonNull
  public final ImageView yappasdkCountrySelector;

  @NonNull
  public final ImageView yappasdkDivider;

  @NonNull
  public final MaterialButton yappasdkFinish;

  @NonNull
  public final IxsarelInputField yappasdkFirstName;

  @NonNull
  public final IxsarelInputField yappasdkLastName;

  /**
   * This loader is a ConstraintLayout, not the Loader view type used by the recycler loader item.
   */
  @NonNull
  public final ConstraintLayout yappasdkLoader;

  @NonNull
  public final IxsarelInputField yappasdkPhone;

  @NonNull
  public final TextView yappasdkSkipStep;

  @NonNull
  public final TextView yappasdkTxtTitle;

  @NonNull
  public final ImageView yappasdkIxsarelLogo;

  @NonNull
  public final ConstraintLayout yappasdkIxsarelLogoContainer;

  @NonNull
  public final ImageView yappasdkIxsarelText;

  /**
   * Protected so the subclass's setter can write it. It stays null until setRegisterViewModel is
   * called.
   */
  @Bindable
  protected RegisterViewModel mRegisterViewModel;

  /**
   * Fourteen view parameters, all positional. Their order must match the casts in the
   * implementation constructor, and swapping two of the same type, such as the three input fields,
   * would compile but bind the wrong views.
   */
  protected YappasdkRegisterDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton yappasdkBackButton, CountryCodePicker yappasdkCcp,
      ImageView yappasdkCountrySelector, ImageView yappasdkDivider, MaterialButton yappasdkFinish,
      IxsarelInputField yappasdkFirstName, IxsarelInputField yappasdkLastName,
      ConstraintLayout yappasdkLoader, IxsarelInputField yappasdkPhone, TextView yappasdkSkipStep,
      TextView yappasdkTxtTitle, ImageView yappasdkIxsarelLogo,
      ConstraintLayout yappasdkIxsarelLogoContainer, ImageView yappasdkIxsarelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkBackButton = yappasdkBackButton;
    this.yappasdkCcp = yappasdkCcp;
    this.yappasdkCountrySelector = yappasdkCountrySelector;
    this.yappasdkDivider = yappasdkDivider;
    this.yappasdkFinish = yappasdkFinish;
    this.yappasdkFirstName = yappasdkFirstName;
    this.yappasdkLastName = yappasdkLastName;
    this.yappasdkLoader = yappasdkLoader;
    this.yappasdkPhone = yappasdkPhone;
    this.yappasdkSkipStep = yappasdkSkipStep;
    this.yappasdkTxtTitle = yappasdkTxtTitle;
    this.yappasdkIxsarelLogo = yappasdkIxsarelLogo;
    this.yappasdkIxsarelLogoContainer = yappasdkIxsarelLogoContainer;
    this.yappasdkIxsarelText = yappasdkIxsarelText;
  }

  /**
   * Accepts null, so a caller can clear the view model.
   */
  public abstract void setRegisterViewModel(@Nullable RegisterViewModel registerViewModel);

  @Nullable
  public RegisterViewModel getRegisterViewModel() {
    return mRegisterViewModel;
  }

  @NonNull
  public static YappasdkRegisterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, and attachToRoot works as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkRegisterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YappasdkRegisterDetailsBinding>inflateInternal(inflater, R.layout.yappasdk_register_details, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkRegisterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the screen's view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkRegisterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YappasdkRegisterDetailsBinding>inflateInternal(inflater, R.layout.yappasdk_register_details, null, false, component);
  }

  public static YappasdkRegisterDetailsBinding bind(@NonNull View view) {
    // Wraps an already inflated view. The result's view-model field stays null until it is set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkRegisterDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (YappasdkRegisterDetailsBinding)bind(component, view, R.layout.yappasdk_register_details);
  }
}
