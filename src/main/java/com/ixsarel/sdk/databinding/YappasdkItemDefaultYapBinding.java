/*
 * Declares the binding for the default item layout R.layout.yappasdk_item_default_yap, holding
 * final references to its named views. It carries no data variable. The static inflate and bind
 * factories only locate views, and each one routes through ViewDataBinding's inflateInternal or
 * bind with this one layout id, so the concrete subclass fills the fields.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.utils.extensions.ui.FullScreenExoPlayer;

/**
 * Unlike the conversation binding, there is no model field or setter here. Anything shown in these
 * views is set on them directly by the caller.
 */
public abstract class YappasdkItemDefaultYapBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout yappasdkBackground;

    @NonNull
    public final ConstraintLayout yappasdkConvHeader;

    @NonNull
    public final ConstraintLayout yappasdkFooterContainer;

    @NonNull
    public final MaterialButton yappasdkRecordOwn;

    /**
     * This avatar is typed as ImageView, whereas the conversation layout uses AvatarView for its
     * avatars.
     */
    @NonNull
    public final ImageView yappasdkUserAvatar;

    @NonNull
    public final TextView yappasdkUsername;

    @NonNull
    public final FullScreenExoPlayer yappasdkVideoplayer;

    /**
     * The views arrive positionally from the subclass's bindings array, so this parameter order
     * must match the subclass's casts.
     */
    protected YappasdkItemDefaultYapBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout yappasdkBackground, ConstraintLayout yappasdkConvHeader,
        ConstraintLayout yappasdkFooterContainer, MaterialButton yappasdkRecordOwn,
        ImageView yappasdkUserAvatar, TextView yappasdkUsername,
        FullScreenExoPlayer yappasdkVideoplayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.yappasdkBackground = yappasdkBackground;
        this.yappasdkConvHeader = yappasdkConvHeader;
        this.yappasdkFooterContainer = yappasdkFooterContainer;
        this.yappasdkRecordOwn = yappasdkRecordOwn;
        this.yappasdkUserAvatar = yappasdkUserAvatar;
        this.yappasdkUsername = yappasdkUsername;
        this.yappasdkVideoplayer = yappasdkVideoplayer;
    }

    @NonNull
    public static YappasdkItemDefaultYapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static YappasdkItemDefaultYapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends in this call or the parentless one below, and both use the
        // same layout id.
        return ViewDataBinding.<YappasdkItemDefaultYapBinding>inflateInternal(inflater, R.layout.yappasdk_item_default_yap, root, attachToRoot, component);
    }

    @NonNull
    public static YappasdkItemDefaultYapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static YappasdkItemDefaultYapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and the view is not attached, so the caller must place the returned
        // root itself.
        return ViewDataBinding.<YappasdkItemDefaultYapBinding>inflateInternal(inflater, R.layout.yappasdk_item_default_yap, null, false, component);
    }

    @NonNull
    public static YappasdkItemDefaultYapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static YappasdkItemDefaultYapBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the resolved binding, so the view must come from yappasdk_item_default_yap.
        return (YappasdkItemDefaultYapBinding)bind(component, view, R.layout.yappasdk_item_default_yap);
    }
}
