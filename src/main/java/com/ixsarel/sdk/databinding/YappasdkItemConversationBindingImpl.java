/*
 * Binds a CommentConversation to the conversation item views. setModel stores the model, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later reads the model and its user, derives
 * text and visibility values, and writes them all to the views at the end. The dirty state lives
 * in mDirtyFlags and is guarded by synchronizing on the binding. Only bits 0x1 (model changed) and
 * 0x2 (invalidateAll) trigger view updates. The higher bits record which way each condition went,
 * so later steps know what else to read.
 */
package com.ixsarel.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;

public class YappasdkItemConversationBindingImpl extends YappasdkItemConversationBinding  {

    /**
     * There are no included layouts. sViewsWithIds maps ids to slots 11 to 25 for the views that
     * take no bound value. Slots 1 to 10 hold the views with bound values, and slot 0 holds the
     * root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yappasdk_conv_header, 11);
        sViewsWithIds.put(R.id.yappasdk_stats_container, 12);
        sViewsWithIds.put(R.id.yappasdk_spacer, 13);
        sViewsWithIds.put(R.id.yappasdk_ic_clock, 14);
        sViewsWithIds.put(R.id.yappasdk_divider, 15);
        sViewsWithIds.put(R.id.yappasdk_ic_eye, 16);
        sViewsWithIds.put(R.id.yappasdk_followbtn, 17);
        sViewsWithIds.put(R.id.yappasdk_unfollowbtn, 18);
        sViewsWithIds.put(R.id.yappasdk_show_more, 19);
        sViewsWithIds.put(R.id.yappasdk_background, 20);
        sViewsWithIds.put(R.id.yappasdk_videoplayer, 21);
        sViewsWithIds.put(R.id.yappasdk_thumbs_up, 22);
        sViewsWithIds.put(R.id.yappasdk_thumbs_down, 23);
        sViewsWithIds.put(R.id.yappasdk_share_btn, 24);
        sViewsWithIds.put(R.id.yappasdk_mark_favorite_btn, 25);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * mapBindings fills a 26-slot array (indices 0 to 25) from the root view, putting each
     * id-mapped view at its index from sViewsWithIds.
     */
    public YappasdkItemConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private YappasdkItemConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must agree with the slot layout. For example, the background FrameLayout
        // is slot 20, which matches the put for yappasdk_background. A wrong index throws
        // ClassCastException or binds the wrong view. Zero observable local fields are declared,
        // which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.ixsarel.sdk.lib.avatarview.views.AvatarView) bindings[1]
            , (com.ixsarel.sdk.lib.avatarview.views.AvatarView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.ixsarel.sdk.utils.extensions.ui.FullScreenExoPlayer) bindings[21]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag on the root and on each view that receives a bound value, slots 0 to 10,
        // once mapping has found them.
        this.mboundView0.setTag(null);
        this.yappasdkBanned.setTag(null);
        this.yappasdkDeletedYapp.setTag(null);
        this.yappasdkDurationTxt.setTag(null);
        this.yappasdkFooterContainer.setTag(null);
        this.yappasdkThumbsDownCountTxt.setTag(null);
        this.yappasdkThumbsUpCountTxt.setTag(null);
        this.yappasdkUserAvatar.setTag(null);
        this.yappasdkUserAvatarVerified.setTag(null);
        this.yappasdkUsername.setTag(null);
        this.yappasdkViewsTxt.setTag(null);
        // Stores this binding on the root view. invalidateAll then schedules the first full
        // binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it in, which replaces both the initial all-ones
                // value and any pending 0x1. Nothing is lost, because either bit leads to the same
                // full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. executeBindings resets the field to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.model is recognised, and any other id returns false. A value of the wrong type
        // for model throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.ixsarel.sdk.model.CommentConversation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixsarel.sdk.model.CommentConversation Model) {
        // The field is written outside the lock, and then bit 0x1 is set under it. Passing null is
        // allowed: texts become null or "0", the banned and deleted panels are GONE, and the plain
        // avatar and the footer stay VISIBLE.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle and false is
        // always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and mDirtyFlags is zeroed under the lock. A setModel that arrives
        // during this pass therefore sets a fresh bit and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mModel is read once into a local, so every value in this pass comes from the same model
        // instance.
        com.ixsarel.sdk.model.CommentConversation model = mModel;
        java.lang.String modelPlayCount = null;
        java.lang.String modelFormatCreated = null;
        java.lang.String modelUpVotesToString = null;
        java.lang.String modelDownVotesToString = null;
        java.lang.String usernameText = null;
        // These defaults apply when the model or user is null. For example, zero votes later
        // become the text "0".
        int modelUpVotes = 0;
        int modelDownVotes = 0;
        boolean modelIsDeleted = false;
        boolean modelIsBanned = false;
        boolean modelIsBannedOrDeleted = false;
        boolean modelUserVerified = false;
        boolean modelUserIsDeleted = false;
        com.ixsarel.sdk.model.User modelUser = null;
        int bannedVisibility = 0;
        int deletedYappVisibility = 0;
        int footerVisibility = 0;
        int userAvatarVisibility = 0;
        int userAvatarVerifiedVisibility = 0;

        // A new model (0x1) and a full invalidation (0x2) both recompute everything. No bit
        // selects a partial update.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.playCount()
                modelPlayCount = model.playCount();
                // read model.upVotes
                modelUpVotes = model.getUpVotes();
                // read model.isDeleted()
                modelIsDeleted = model.isDeleted();
                // read model.isBanned()
                modelIsBanned = model.isBanned();
                // read model.formatCreated()
                modelFormatCreated = model.formatCreated();
                // read model.downVotes
                modelDownVotes = model.getDownVotes();
                // read model.user
                modelUser = model.getUser();
            }

            // branch flags decide which values are read further below
            dirtyFlags |= modelIsDeleted ? 0x2000L : 0x1000L;
            // A banned model sets 0x8 and 0x800, and any other sets 0x4 and 0x400. Only 0x4 is
            // tested below, to decide whether isDeleted must be read again for the footer.
            if (modelIsBanned) {
                dirtyFlags |= 0x8L | 0x800L;
            }
            else {
                dirtyFlags |= 0x4L | 0x400L;
            }

            // Vote counts become plain decimal strings. For example, 12 up-votes becomes "12".
            modelUpVotesToString = java.lang.Integer.toString(modelUpVotes);
            // The deleted and banned panels each depend only on their own flag, so both can be
            // VISIBLE at once.
            deletedYappVisibility = ((modelIsDeleted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            bannedVisibility = ((modelIsBanned) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            modelDownVotesToString = java.lang.Integer.toString(modelDownVotes);

            // A null user leaves verified and deleted false. That picks the plain avatar and the
            // non-deleted name path, where the name stays null.
            if (modelUser != null) {
                // read model.user.verified
                modelUserVerified = modelUser.getVerified();
                // read model.user.isDeleted()
                modelUserIsDeleted = modelUser.isDeleted();
            }
            if (modelUserVerified) {
                dirtyFlags |= 0x20L | 0x80L;
            }
            else {
                dirtyFlags |= 0x10L | 0x40L;
            }
            dirtyFlags |= modelUserIsDeleted ? 0x8000L : 0x4000L;

            // The avatars swap. A verified user shows the verified avatar and hides the plain one,
            // and an unverified user gets the reverse. INVISIBLE keeps the hidden avatar's space
            // in the layout.
            userAvatarVerifiedVisibility = ((modelUserVerified) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            userAvatarVisibility = ((modelUserVerified) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // model.isDeleted() is only needed when the model is not banned
        if ((dirtyFlags & 0x4L) != 0 && model != null) {
            // This runs only when the model is not banned (bit 0x4). A banned model has the flag
            // forced true below, so its footer is hidden either way.
            modelIsBannedOrDeleted = model.isDeleted();
        }
        // the user name is only needed when the user is not deleted
        if ((dirtyFlags & 0x4000L) != 0 && modelUser != null) {
            // Bit 0x4000 means the user is not deleted, so the real name is used. A deleted user
            // gets the yappasdk_deleted_user string instead.
            usernameText = modelUser.getName();
        }
        // Worked cases for the footer: banned gives true whatever the deletion state; not banned
        // but deleted gives true; neither gives false, so the footer shows.
        if ((dirtyFlags & 0x3L) != 0) {
            if (modelIsBanned) {
                modelIsBannedOrDeleted = true;
            }
            if (modelUserIsDeleted) {
                // read @string/yappasdk_deleted_user
                usernameText = yappasdkUsername.getResources().getString(R.string.yappasdk_deleted_user);
            }
            // A hidden footer uses INVISIBLE, so it keeps its space in the layout.
            dirtyFlags |= modelIsBannedOrDeleted ? 0x200L : 0x100L;
            footerVisibility = ((modelIsBannedOrDeleted) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // All view writes happen together after every value is computed. setUserAvatar receives
        // the same user, even null, for both avatars, whichever one is visible.
        if ((dirtyFlags & 0x3L) != 0) {
            this.yappasdkBanned.setVisibility(bannedVisibility);
            this.yappasdkDeletedYapp.setVisibility(deletedYappVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yappasdkDurationTxt, modelFormatCreated);
            this.yappasdkFooterContainer.setVisibility(footerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yappasdkThumbsDownCountTxt, modelDownVotesToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yappasdkThumbsUpCountTxt, modelUpVotesToString);
            this.yappasdkUserAvatar.setVisibility(userAvatarVisibility);
            com.ixsarel.sdk.bindings.BindingAdaptersKt.setUserAvatar(this.yappasdkUserAvatar, modelUser);
            this.yappasdkUserAvatarVerified.setVisibility(userAvatarVerifiedVisibility);
            com.ixsarel.sdk.bindings.BindingAdaptersKt.setUserAvatar(this.yappasdkUserAvatarVerified, modelUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yappasdkUsername, usernameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yappasdkViewsTxt, modelPlayCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
