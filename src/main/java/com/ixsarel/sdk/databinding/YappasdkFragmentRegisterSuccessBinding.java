/*
 * Declares the registration-success layout's five views as public final fields. It also provides
 * static factories that inflate that layout or attach to an existing view of it, returning the
 * concrete binding behind this abstract type. Every factory path ends in inflateInternal or the
 * base bind with R.layout.yappasdk_fragment_register_success, so that layout resource decides
 * which concrete class is built.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.R;

public abstract class YappasdkFragmentRegisterSuccessBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton yappasdkContinue;
    @NonNull
    public final android.widget.TextView yappasdkTxtTitle;
    @NonNull
    public final android.widget.ImageView yappasdkIxsarelLogo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout yappasdkIxsarelLogoContainer;
    @NonNull
    public final android.widget.ImageView yappasdkIxsarelText;
    /**
     * _localFieldCount is the number of observed-value slots the concrete binding needs. The views
     * arrive already located and cast.
     */
    protected YappasdkFragmentRegisterSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton yappasdkContinue
        , android.widget.TextView yappasdkTxtTitle
        , android.widget.ImageView yappasdkIxsarelLogo
        , androidx.constraintlayout.widget.ConstraintLayout yappasdkIxsarelLogoContainer
        , android.widget.ImageView yappasdkIxsarelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.yappasdkContinue = yappasdkContinue;
        this.yappasdkTxtTitle = yappasdkTxtTitle;
        this.yappasdkIxsarelLogo = yappasdkIxsarelLogo;
        this.yappasdkIxsarelLogoContainer = yappasdkIxsarelLogoContainer;
        this.yappasdkIxsarelText = yappasdkIxsarelText;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters. The component comes from
     * DataBindingUtil's default.
     */
    @NonNull
    public static YappasdkFragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static YappasdkFragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<YappasdkFragmentRegisterSuccessBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_register_success, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the new root view is neither attached nor given parent layout
     * parameters.
     */
    @NonNull
    public static YappasdkFragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static YappasdkFragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<YappasdkFragmentRegisterSuccessBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_register_success, null, false, component);
    }
    /**
     * view should be the root inflated from this layout; the result is cast to this type.
     */
    public static YappasdkFragmentRegisterSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static YappasdkFragmentRegisterSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        return (YappasdkFragmentRegisterSuccessBinding)bind(component, view, R.layout.yappasdk_fragment_register_success);
    }
}
