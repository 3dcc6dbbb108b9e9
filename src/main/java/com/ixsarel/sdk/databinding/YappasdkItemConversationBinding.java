/*
 * Declares the binding for the conversation item layout. It holds one final reference for each
 * named view of R.layout.yappasdk_item_conversation, keeps the bound CommentConversation, and
 * offers static factories that either inflate that layout or attach to a view that is already
 * inflated. Every factory ends in ViewDataBinding's inflateInternal or bind with this same layout
 * id, so the concrete subclass picked for that id fills the fields. The subclass implements
 * setModel, and getModel only returns the value last stored there.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.lib.avatarview.views.AvatarView;
import com.ixsarel.sdk.model.CommentConversation;
import com.ixsarel.sdk.utils.extensions.ui.FullScreenExoPlayer;

/**
 * Abstract, so view lookup and value binding live in the subclass. This type fixes only the public
 * field set and the factory signatures.
 */
public abstract class YappasdkItemConversationBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor and never reassigned, so a binding keeps
     * the same view instances for its whole life.
     */
    @NonNull
    public final FrameLayout yappasdkBackground;

    @NonNull
    public final ConstraintLayout yappasdkBanned;

    @NonNull
    public final ConstraintLayout yappasdkConvHeader;

    @NonNull
    public final ConstraintLayout yappasdkDeletedYapp;

    @NonNull
    public final TextView yappasdkDivider;

    @NonNull
    public final TextView yappasdkDurationTxt;

    @NonNull
    public final MaterialButton yappasdkFollowbtn;

    @NonNull
    public final ConstraintLayout yappasdkFooterContainer;

    @NonNull
    public final ImageView yappasdkIcClock;

    @NonNull
    public final ImageView yappasdkIcEye;

    @NonNull
    public final MaterialButton yappasdkMarkFavoriteBtn;

    @NonNull
    public final MaterialButton yappasdkShareBtn;

    @NonNull
    public final MaterialButton yappasdkShowMore;

    @NonNull
    public final View yappasdkSpacer;

    @NonNull
    public final ConstraintLayout yappasdkStatsContainer;

    @NonNull
    public final MaterialButton yappasdkThumbsDown;

    @NonNull
    public final TextView yappasdkThumbsDownCountTxt;

    @NonNull
    public final MaterialButton yappasdkThumbsUp;

    @NonNull
    public final TextView yappasdkThumbsUpCountTxt;

    @NonNull
    public final MaterialButton yappasdkUnfollowbtn;

    /**
     * Two avatar views show the same user. The subclass makes one of them visible and the other
     * invisible, depending on whether the user is verified.
     */
    @NonNull
    public final AvatarView yappasdkUserAvatar;

    @NonNull
    public final AvatarView yappasdkUserAvatarVerified;

    @NonNull
    public final TextView yappasdkUsername;

    @NonNull
    public final FullScreenExoPlayer yappasdkVideoplayer;

    @NonNull
    public final TextView yappasdkViewsTxt;

    /**
     * Written only by the subclass's setModel and read back through getModel. It is null until a
     * model is set.
     */
    @Bindable
    protected CommentConversation mModel;

    /**
     * The int is passed straight to ViewDataBinding as the number of observable local fields. The
     * subclass passes the views positionally from its bindings array, so reordering these
     * parameters would silently wire the wrong view into any field of a compatible type, such as
     * one TextView in place of another.
     */
    protected YappasdkItemConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout yappasdkBackground, ConstraintLayout yappasdkBanned,
        ConstraintLayout yappasdkConvHeader, ConstraintLayout yappasdkDeletedYapp,
        TextView yappasdkDivider, TextView yappasdkDurationTxt, MaterialButton yappasdkFollowbtn,
        ConstraintLayout yappasdkFooterContainer, ImageView yappasdkIcClock, ImageView yappasdkIcEye,
        MaterialButton yappasdkMarkFavoriteBtn, MaterialButton yappasdkShareBtn,
        MaterialButton yappasdkShowMore, View yappasdkSpacer,
        ConstraintLayout yappasdkStatsContainer, MaterialButton yappasdkThumbsDown,
        TextView yappasdkThumbsDownCountTxt, MaterialButton yappasdkThumbsUp,
        TextView yappasdkThumbsUpCountTxt, MaterialButton yappasdkUnfollowbtn,
        AvatarView yappasdkUserAvatar, AvatarView yappasdkUserAvatarVerified,
        TextView yappasdkUsername, FullScreenExoPlayer yappasdkVideoplayer,
        TextView yappasdkViewsTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.yappasdkBackground = yappasdkBackground;
        this.yappasdkBanned = yappasdkBanned;
        this.yappasdkConvHeader = yappasdkConvHeader;
        this.yappasdkDeletedYapp = yappasdkDeletedYapp;
        this.yappasdkDivider = yappasdkDivider;
        this.yappasdkDurationTxt = yappasdkDurationTxt;
        this.yappasdkFollowbtn = yappasdkFollowbtn;
        this.yappasdkFooterContainer = yappasdkFooterContainer;
        this.yappasdkIcClock = yappasdkIcClock;
        this.yappasdkIcEye = yappasdkIcEye;
        this.yappasdkMarkFavoriteBtn = yappasdkMarkFavoriteBtn;
        this.yappasdkShareBtn = yappasdkShareBtn;
        this.yappasdkShowMore = yappasdkShowMore;
        this.yappasdkSpacer = yappasdkSpacer;
        this.yappasdkStatsContainer = yappasdkStatsContainer;
        this.yappasdkThumbsDown = yappasdkThumbsDown;
        this.yappasdkThumbsDownCountTxt = yappasdkThumbsDownCountTxt;
        this.yappasdkThumbsUp = yappasdkThumbsUp;
        this.yappasdkThumbsUpCountTxt = yappasdkThumbsUpCountTxt;
        this.yappasdkUnfollowbtn = yappasdkUnfollowbtn;
        this.yappasdkUserAvatar = yappasdkUserAvatar;
        this.yappasdkUserAvatarVerified = yappasdkUserAvatarVerified;
        this.yappasdkUsername = yappasdkUsername;
        this.yappasdkVideoplayer = yappasdkVideoplayer;
        this.yappasdkViewsTxt = yappasdkViewsTxt;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind. Assigning mModel
     * directly would skip the rebind, so the views would not update.
     */
    public abstract void setModel(@Nullable CommentConversation model);

    @Nullable
    public CommentConversation getModel() {
        return mModel;
    }

    /**
     * Uses DataBindingUtil's default component. root and attachToRoot follow the usual
     * LayoutInflater rules.
     */
    @NonNull
    public static YappasdkItemConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in the parentless variant below. Both pass
     * R.layout.yappasdk_item_conversation, so the returned binding always matches this layout.
     */
    @NonNull
    @Deprecated
    public static YappasdkItemConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<YappasdkItemConversationBinding>inflateInternal(inflater, R.layout.yappasdk_item_conversation, root, attachToRoot, component);
    }

    @NonNull
    public static YappasdkItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static YappasdkItemConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and does not attach, so the caller must add the returned root view
        // to a parent itself.
        return ViewDataBinding.<YappasdkItemConversationBinding>inflateInternal(inflater, R.layout.yappasdk_item_conversation, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout. The view must come from
     * yappasdk_item_conversation, because the resolved binding is cast to this type.
     */
    @NonNull
    public static YappasdkItemConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static YappasdkItemConversationBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (YappasdkItemConversationBinding)bind(component, view, R.layout.yappasdk_item_conversation);
    }
}
