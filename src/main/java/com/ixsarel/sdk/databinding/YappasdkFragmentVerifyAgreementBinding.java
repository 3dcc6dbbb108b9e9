/*
 * Gives typed access to the views of the verify-agreement fragment layout and to the
 * RegisterViewModel that drives them. The static inflate methods inflate the
 * yappasdk_fragment_verify_agreement resource, and bind attaches to a view that is already
 * inflated; both hand back the binding object that ViewDataBinding creates for that layout. The
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads that take one. Subclasses implement the view-model setter, while
 * getRegisterViewModel only returns whatever that setter stored last, which is null until it runs.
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

public abstract class YappasdkFragmentVerifyAgreementBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton yappasdkContinue;

  @NonNull
  public final ConstraintLayout yappasdkLoader;

  @NonNull
  public final TextView yappasdkTxtTitle;

  @NonNull
  public final CheckBox yappasdkTycCheckBox;

  @NonNull
  public final LinearLayout yappasdkTycLayout;

  @NonNull
  public final TextView yappasdkTycTextView;

  @NonNull
  public final ImageView yappasdkIxsarelLogo;

  @NonNull
  public final ConstraintLayout yappasdkIxsarelLogoContainer;

  @NonNull
  public final ImageView yappasdkIxsarelText;

  @Bindable
  protected RegisterViewModel mRegisterViewModel;

  /**
   * The subclass looks up the views before passing them in; _localFieldCount tells the base class
   * how many observable fields to track, which is two in the implementation shown here (loading
   * and error).
   */
  protected YappasdkFragmentVerifyAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton yappasdkContinue, ConstraintLayout yappasdkLoader,
      TextView yappasdkTxtTitle, CheckBox yappasdkTycCheckBox, LinearLayout yappasdkTycLayout,
      TextView yappasdkTycTextView, ImageView yappasdkIxsarelLogo,
      ConstraintLayout yappasdkIxsarelLogoContainer, ImageView yappasdkIxsarelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkContinue = yappasdkContinue;
    this.yappasdkLoader = yappasdkLoader;
    this.yappasdkTxtTitle = yappasdkTxtTitle;
    this.yappasdkTycCheckBox = yappasdkTycCheckBox;
    this.yappasdkTycLayout = yappasdkTycLayout;
    this.yappasdkTycTextView = yappasdkTycTextView;
    this.yappasdkIxsarelLogo = yappasdkIxsarelLogo;
    this.yappasdkIxsarelLogoContainer = yappasdkIxsarelLogoContainer;
    this.yappasdkIxsarelText = yappasdkIxsarelText;
  }

  /**
   * Implementations store the model and queue a rebind, so that view visibility follows its
   * loading and error values.
   */
  public abstract void setRegisterViewModel(@Nullable RegisterViewModel registerViewModel);

  @Nullable
  public RegisterViewModel getRegisterViewModel() {
    return mRegisterViewModel;
  }

  @NonNull
  public static YappasdkFragmentVerifyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentVerifyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YappasdkFragmentVerifyAgreementBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_verify_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkFragmentVerifyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentVerifyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<YappasdkFragmentVerifyAgreementBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_verify_agreement, null, false, component);
  }

  @NonNull
  public static YappasdkFragmentVerifyAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentVerifyAgreementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, and the result is cast to this type.
    return (YappasdkFragmentVerifyAgreementBinding)bind(component, view, R.layout.yappasdk_fragment_verify_agreement);
  }
}
