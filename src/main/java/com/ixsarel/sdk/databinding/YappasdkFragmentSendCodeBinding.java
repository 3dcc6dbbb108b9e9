/*
 * Declares the send-code layout's nine views as public final fields plus a bindable
 * RegisterViewModel. It offers static factories that inflate yappasdk_fragment_send_code or attach
 * to an existing view of it. Concrete bindings store the model in mRegisterViewModel through the
 * abstract setter, and getRegisterViewModel reads it back. Every factory path passes the same
 * layout resource, so that resource decides which concrete class is built.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.R;
import com.ixsarel.sdk.business.user.RegisterViewModel;

public abstract class YappasdkFragmentSendCodeBinding extends ViewDataBinding {
    @NonNull
    public final com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField yappasdkCode;
    @NonNull
    public final android.widget.ImageView yappasdkDivider;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout yappasdkLoader;
    @NonNull
    public final android.widget.TextView yappasdkResend;
    @NonNull
    public final android.widget.TextView yappasdkTxtTitle;
    @NonNull
    public final com.google.android.material.button.MaterialButton yappasdkVerifyCode;
    @NonNull
    public final android.widget.ImageView yappasdkIxsarelLogo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout yappasdkIxsarelLogoContainer;
    @NonNull
    public final android.widget.ImageView yappasdkIxsarelText;
    @Bindable
    protected RegisterViewModel mRegisterViewModel;
    /**
     * _localFieldCount is the number of observed-value slots the concrete binding needs. The nine
     * views arrive already located and cast.
     */
    protected YappasdkFragmentSendCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField yappasdkCode
        , android.widget.ImageView yappasdkDivider
        , androidx.constraintlayout.widget.ConstraintLayout yappasdkLoader
        , android.widget.TextView yappasdkResend
        , android.widget.TextView yappasdkTxtTitle
        , com.google.android.material.button.MaterialButton yappasdkVerifyCode
        , android.widget.ImageView yappasdkIxsarelLogo
        , androidx.constraintlayout.widget.ConstraintLayout yappasdkIxsarelLogoContainer
        , android.widget.ImageView yappasdkIxsarelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.yappasdkCode = yappasdkCode;
        this.yappasdkDivider = yappasdkDivider;
        this.yappasdkLoader = yappasdkLoader;
        this.yappasdkResend = yappasdkResend;
        this.yappasdkTxtTitle = yappasdkTxtTitle;
        this.yappasdkVerifyCode = yappasdkVerifyCode;
        this.yappasdkIxsarelLogo = yappasdkIxsarelLogo;
        this.yappasdkIxsarelLogoContainer = yappasdkIxsarelLogoContainer;
        this.yappasdkIxsarelText = yappasdkIxsarelText;
    }
    /**
     * Each concrete binding decides which views a new model updates.
     */
    public abstract void setRegisterViewModel(@Nullable com.ixsarel.sdk.business.user.RegisterViewModel RegisterViewModel);
    @Nullable
    public com.ixsarel.sdk.business.user.RegisterViewModel getRegisterViewModel() {
        return mRegisterViewModel;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters. The component comes from
     * DataBindingUtil's default.
     */
    @NonNull
    public static YappasdkFragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static YappasdkFragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<YappasdkFragmentSendCodeBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_send_code, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the new root view is neither attached nor given parent layout
     * parameters.
     */
    @NonNull
    public static YappasdkFragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static YappasdkFragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<YappasdkFragmentSendCodeBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_send_code, null, false, component);
    }
    /**
     * view should be the root inflated from yappasdk_fragment_send_code; the result is cast to
     * this type.
     */
    public static YappasdkFragmentSendCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static YappasdkFragmentSendCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (YappasdkFragmentSendCodeBinding)bind(component, view, R.layout.yappasdk_fragment_send_code);
    }
}
