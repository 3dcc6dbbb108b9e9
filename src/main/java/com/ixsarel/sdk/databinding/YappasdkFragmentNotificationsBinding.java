/*
 * Declares the notifications screen's binding: final references to the header, back button, list
 * and empty-state views of yappasdk_fragment_notifications, plus static factories that inflate or
 * bind that layout. It declares no bindable variables, so a subclass has nothing to observe and
 * only holds views. The factories without a component argument pass the default component from
 * DataBindingUtil to the deprecated overloads that do the work.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixsarel.sdk.R;

public abstract class YappasdkFragmentNotificationsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout yappasdkAppHeader;
    @NonNull
    public final MaterialButton yappasdkBackButton;
    @NonNull
    public final MaterialButton yappasdkGoHomeNoResults;
    @NonNull
    public final ImageView yappasdkNoResultsIcon;
    @NonNull
    public final RecyclerView yappasdkNotificationsRecyclerView;
    @NonNull
    public final ConstraintLayout yappasdkSettingsContainer;
    @NonNull
    public final TextView yappasdkTitleNoResults;
    @NonNull
    public final ConstraintLayout yappasdkTxtNoResults;

    /**
     * Stores views already resolved by a subclass and passes the observed-field count to the
     * parent unchanged.
     */
    protected YappasdkFragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout yappasdkAppHeader, MaterialButton yappasdkBackButton,
        MaterialButton yappasdkGoHomeNoResults, ImageView yappasdkNoResultsIcon,
        RecyclerView yappasdkNotificationsRecyclerView,
        ConstraintLayout yappasdkSettingsContainer, TextView yappasdkTitleNoResults,
        ConstraintLayout yappasdkTxtNoResults) {
        super(_bindingComponent, _root, _localFieldCount);
        this.yappasdkAppHeader = yappasdkAppHeader;
        this.yappasdkBackButton = yappasdkBackButton;
        this.yappasdkGoHomeNoResults = yappasdkGoHomeNoResults;
        this.yappasdkNoResultsIcon = yappasdkNoResultsIcon;
        this.yappasdkNotificationsRecyclerView = yappasdkNotificationsRecyclerView;
        this.yappasdkSettingsContainer = yappasdkSettingsContainer;
        this.yappasdkTitleNoResults = yappasdkTitleNoResults;
        this.yappasdkTxtNoResults = yappasdkTxtNoResults;
    }

    /**
     * Inflates into the given parent. With attachToRoot false, the parent only supplies layout
     * params.
     */
    @NonNull
    public static YappasdkFragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @NonNull
    @Deprecated
    public static YappasdkFragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates yappasdk_fragment_notifications and returns its binding, typed
        // by the method's return type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.yappasdk_fragment_notifications, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller must attach the returned root itself.
     */
    @NonNull
    public static YappasdkFragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @NonNull
    @Deprecated
    public static YappasdkFragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<YappasdkFragmentNotificationsBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_notifications, null, false, component);
    }

    /**
     * Binds an existing view tree instead of inflating a new one.
     */
    public static YappasdkFragmentNotificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    public static YappasdkFragmentNotificationsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view came from yappasdk_fragment_notifications, the layout id
        // passed for the lookup.
        return (YappasdkFragmentNotificationsBinding)bind(component, view, R.layout.yappasdk_fragment_notifications);
    }
}
