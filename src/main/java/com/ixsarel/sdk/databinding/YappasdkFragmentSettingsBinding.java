/*
 * Holds the views of a settings screen in public final fields and offers static ways to obtain a
 * binding for the yappasdk_fragment_settings layout. The inflate overloads create the views, with
 * or without a parent, and bind wraps a view that already exists. All of them end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout. Overloads without a
 * component parameter pass DataBindingUtil.getDefaultComponent(). The class is abstract and
 * declares no bindable variables; views reach the fields only through the protected constructor.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixsarel.sdk.R;

public abstract class YappasdkFragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView yappasdkAboutIxsarel;

  @NonNull
  public final ConstraintLayout yappasdkAppHeader;

  @NonNull
  public final MaterialButton yappasdkBackButton;

  @NonNull
  public final MaterialButton yappasdkFaq;

  @NonNull
  public final MaterialButton yappasdkGetyappa;

  @NonNull
  public final ConstraintLayout yappasdkLoader;

  @NonNull
  public final MaterialButton yappasdkLogout;

  @NonNull
  public final TextView yappasdkNotifications;

  @NonNull
  public final TextView yappasdkNotificationsItem;

  @NonNull
  public final MaterialButton yappasdkPrivacy;

  @NonNull
  public final TextView yappasdkSdkversion;

  @NonNull
  public final ConstraintLayout yappasdkSettingsContainer;

  @NonNull
  public final MaterialButton yappasdkSocialFb;

  @NonNull
  public final MaterialButton yappasdkSocialInstagram;

  @NonNull
  public final TextView yappasdkSocialNetworks;

  @NonNull
  public final MaterialButton yappasdkSocialTwitter;

  @NonNull
  public final SwitchMaterial yappasdkSwitchNotifications;

  @NonNull
  public final MaterialButton yappasdkTerms;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * binding can track. Each view argument is stored unchanged in the field of the same name, so a
   * caller's argument order decides which view lands in which field.
   */
  protected YappasdkFragmentSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView yappasdkAboutIxsarel, ConstraintLayout yappasdkAppHeader,
      MaterialButton yappasdkBackButton, MaterialButton yappasdkFaq, MaterialButton yappasdkGetyappa,
      ConstraintLayout yappasdkLoader, MaterialButton yappasdkLogout, TextView yappasdkNotifications,
      TextView yappasdkNotificationsItem, MaterialButton yappasdkPrivacy, TextView yappasdkSdkversion,
      ConstraintLayout yappasdkSettingsContainer, MaterialButton yappasdkSocialFb,
      MaterialButton yappasdkSocialInstagram, TextView yappasdkSocialNetworks,
      MaterialButton yappasdkSocialTwitter, SwitchMaterial yappasdkSwitchNotifications,
      MaterialButton yappasdkTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkAboutIxsarel = yappasdkAboutIxsarel;
    this.yappasdkAppHeader = yappasdkAppHeader;
    this.yappasdkBackButton = yappasdkBackButton;
    this.yappasdkFaq = yappasdkFaq;
    this.yappasdkGetyappa = yappasdkGetyappa;
    this.yappasdkLoader = yappasdkLoader;
    this.yappasdkLogout = yappasdkLogout;
    this.yappasdkNotifications = yappasdkNotifications;
    this.yappasdkNotificationsItem = yappasdkNotificationsItem;
    this.yappasdkPrivacy = yappasdkPrivacy;
    this.yappasdkSdkversion = yappasdkSdkversion;
    this.yappasdkSettingsContainer = yappasdkSettingsContainer;
    this.yappasdkSocialFb = yappasdkSocialFb;
    this.yappasdkSocialInstagram = yappasdkSocialInstagram;
    this.yappasdkSocialNetworks = yappasdkSocialNetworks;
    this.yappasdkSocialTwitter = yappasdkSocialTwitter;
    this.yappasdkSwitchNotifications = yappasdkSwitchNotifications;
    this.yappasdkTerms = yappasdkTerms;
  }

  @NonNull
  public static YappasdkFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Per LayoutInflater, attachToRoot true adds the inflated views to root, while false only uses
    // root for layout parameters; the default component is supplied here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YappasdkFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type to this binding; the instance is whatever
    // ViewDataBinding produces for this layout.
    return ViewDataBinding.<YappasdkFragmentSettingsBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YappasdkFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so nothing is attached.
    return ViewDataBinding.<YappasdkFragmentSettingsBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_settings, null, false, component);
  }

  public static YappasdkFragmentSettingsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkFragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns for this layout to this type.
    return (YappasdkFragmentSettingsBinding)bind(component, view, R.layout.yappasdk_fragment_settings);
  }
}
