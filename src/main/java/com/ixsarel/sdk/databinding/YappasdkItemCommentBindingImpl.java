/*
 * Fills in the comment item binding: it maps the layout's seven view slots, then on each pass
 * shows the reply count and picks which avatar is visible from the MainComment model. setModel
 * sets dirty bit 0x1 and invalidateAll sets 0x2, and either bit makes executeBindings read the
 * model and update all four bound views at once. Nothing inside the model is observed, so later
 * changes to the comment object reach the views only when setModel or invalidateAll runs again.
 */
package com.ixsarel.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;

public class YappasdkItemCommentBindingImpl extends YappasdkItemCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the selection mark and the chat icon are looked up by id, at slots 5 and 6; slots 0
        // to 4 hold the tagged root, the two avatars, the reply container and the count text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yappasdk_selected, 5);
        sViewsWithIds.put(R.id.yappasdk_chats, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public YappasdkItemCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private YappasdkItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.ixsarel.sdk.lib.avatarview.views.AvatarView) bindings[1]
            , (com.ixsarel.sdk.lib.avatarview.views.AvatarView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.yappasdkChatsCount.setTag(null);
        this.yappasdkUserAvatar.setTag(null);
        this.yappasdkUserAvatarVerified.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, which replaces the all-ones starting value, and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.ixsarel.sdk.model.MainComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixsarel.sdk.model.MainComment Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 alone triggers a full refresh, because executeBindings tests the combined
            // mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a change to report.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock means a setModel call that overlaps this pass
            // marks a new pass and is not lost.
            mDirtyFlags = 0;
        }
        int modelGetRepliesCounterInt0ViewVISIBLEViewGONE = 0;
        java.lang.String modelParseRepliesCounterString = null;
        boolean modelGetRepliesCounterInt0 = false;
        boolean userVerified = false;
        int userVerifiedViewVISIBLEViewGONE = 0;
        int userVerifiedViewINVISIBLEViewVISIBLE = 0;
        com.ixsarel.sdk.model.User user = null;
        java.lang.String modelParseRepliesCounter = null;
        com.ixsarel.sdk.model.MainComment model = mModel;
        int modelGetRepliesCounter0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the counter stays 0, the user stays null and parseRepliesCounter
            // is never called, so the count text comes from "" + null, which Java renders as the
            // word null.
            if (model != null) {
                // read Model.parseRepliesCounter()
                modelParseRepliesCounter = model.parseRepliesCounter();
                // read Model.getRepliesCounter()
                modelGetRepliesCounter0 = model.getRepliesCounter();
                // read Model.user
                user = model.getUser();
            }


            // read "" + Model.parseRepliesCounter()
            modelParseRepliesCounterString = "" + modelParseRepliesCounter;
            // read Model.getRepliesCounter() > 0
            modelGetRepliesCounterInt0 = (modelGetRepliesCounter0) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelGetRepliesCounterInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // A null user counts as unverified.
                if (user != null) {
                    // read Model.user.verified
                    userVerified = user.getVerified();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(userVerified) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }


            // read Model.getRepliesCounter() > 0 ? View.VISIBLE : View.GONE
            modelGetRepliesCounterInt0ViewVISIBLEViewGONE = (modelGetRepliesCounterInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);


            // read Model.user.verified ? View.VISIBLE : View.GONE
            userVerifiedViewVISIBLEViewGONE = ((userVerified) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            // read Model.user.verified ? View.INVISIBLE : View.VISIBLE
            userVerifiedViewINVISIBLEViewVISIBLE = ((userVerified) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // As a worked case, three replies from an unverified user show the reply container,
            // the plain avatar VISIBLE and the verified avatar GONE. A verified user flips the
            // avatars and leaves the plain one INVISIBLE, so it still holds its space. Zero
            // replies give GONE for the container.
            this.mboundView3.setVisibility(modelGetRepliesCounterInt0ViewVISIBLEViewGONE);
            // The count text comes from parseRepliesCounter, while getRepliesCounter only decides
            // visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yappasdkChatsCount, modelParseRepliesCounterString);
            this.yappasdkUserAvatar.setVisibility(userVerifiedViewINVISIBLEViewVISIBLE);
            this.yappasdkUserAvatarVerified.setVisibility(userVerifiedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
