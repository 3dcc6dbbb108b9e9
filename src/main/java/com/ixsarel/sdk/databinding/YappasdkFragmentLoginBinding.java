/*
 * Declares the login screen's binding: final references to the layout's views, the bindable user
 * view model field, and static factories that inflate or bind the layout and return this type.
 * Subclasses supply setUserViewModel and the rebinding logic. The factories without a component
 * argument pass the default component from DataBindingUtil to their deprecated counterparts, which
 * do the inflation or binding for yappasdk_fragment_login.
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

public abstract class YappasdkFragmentLoginBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton yappasdkBackButton;
    @NonNull
    public final TextView yappasdkCreateAccount;
    @NonNull
    public final ConstraintLayout yappasdkDivider;
    @NonNull
    public final ImageView yappasdkDivider1;
    @NonNull
    public final ImageView yappasdkDivider2;
    @NonNull
    public final ImageView yappasdkDivider3;
    @NonNull
    public final IxsarelInputField yappasdkEmail;
    @NonNull
    public final TextView yappasdkError;
    @NonNull
    public final MaterialButton yappasdkFacebook;
    @NonNull
    public final TextView yappasdkForgotPassword;
    @NonNull
    public final MaterialButton yappasdkGoogle;
    @NonNull
    public final ConstraintLayout yappasdkLoader;
    @NonNull
    public final MaterialButton yappasdkLogin;
    @NonNull
    public final TextView yappasdkOrTxt;
    @NonNull
    public final IxsarelInputField yappasdkPassword;
    @NonNull
    public final ConstraintLayout yappasdkSocials;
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
     * Receives every view already resolved by the subclass. _localFieldCount tells the parent how
     * many observable fields need listener slots.
     */
    protected YappasdkFragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton yappasdkBackButton, TextView yappasdkCreateAccount,
        ConstraintLayout yappasdkDivider, ImageView yappasdkDivider1,
        ImageView yappasdkDivider2, ImageView yappasdkDivider3, IxsarelInputField yappasdkEmail,
        TextView yappasdkError, MaterialButton yappasdkFacebook, TextView yappasdkForgotPassword,
        MaterialButton yappasdkGoogle, ConstraintLayout yappasdkLoader,
        MaterialButton yappasdkLogin, TextView yappasdkOrTxt, IxsarelInputField yappasdkPassword,
        ConstraintLayout yappasdkSocials, TextView yappasdkTxtTitle, ImageView yappasdkIxsarelLogo,
        ConstraintLayout yappasdkIxsarelLogoContainer, ImageView yappasdkIxsarelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.yappasdkBackButton = yappasdkBackButton;
        this.yappasdkCreateAccount = yappasdkCreateAccount;
        this.yappasdkDivider = yappasdkDivider;
        this.yappasdkDivider1 = yappasdkDivider1;
        this.yappasdkDivider2 = yappasdkDivider2;
        this.yappasdkDivider3 = yappasdkDivider3;
        this.yappasdkEmail = yappasdkEmail;
        this.yappasdkError = yappasdkError;
        this.yappasdkFacebook = yappasdkFacebook;
        this.yappasdkForgotPassword = yappasdkForgotPassword;
        this.yappasdkGoogle = yappasdkGoogle;
        this.yappasdkLoader = yappasdkLoader;
        this.yappasdkLogin = yappasdkLogin;
        this.yappasdkOrTxt = yappasdkOrTxt;
        this.yappasdkPassword = yappasdkPassword;
        this.yappasdkSocials = yappasdkSocials;
        this.yappasdkTxtTitle = yappasdkTxtTitle;
        this.yappasdkIxsarelLogo = yappasdkIxsarelLogo;
        this.yappasdkIxsarelLogoContainer = yappasdkIxsarelLogoContainer;
        this.yappasdkIxsarelText = yappasdkIxsarelText;
    }

    /**
     * The shown implementation stores the model, marks it dirty, notifies listeners and schedules
     * a rebind; this base class only reads the field.
     */
    public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

    @Nullable
    public UserViewModel getUserViewModel() {
        return mUserViewModel;
    }

    /**
     * Inflates with the default binding component. With attachToRoot false, the parent only
     * supplies layout params and the root is not added to it.
     */
    @NonNull
    public static YappasdkFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @NonNull
    @Deprecated
    public static YappasdkFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, typed as this class by the
        // method's return type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.yappasdk_fragment_login, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static YappasdkFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @NonNull
    @Deprecated
    public static YappasdkFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<YappasdkFragmentLoginBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_login, null, false, component);
    }

    /**
     * Binds an existing view tree of yappasdk_fragment_login instead of inflating a new one.
     */
    public static YappasdkFragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    public static YappasdkFragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view belonging to yappasdk_fragment_login, the layout id passed
        // to ViewDataBinding.bind for the lookup.
        return (YappasdkFragmentLoginBinding)bind(component, view, R.layout.yappasdk_fragment_login);
    }
}
