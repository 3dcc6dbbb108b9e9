/*
 * Binds the home screen layout to its view models. It maps view ids to slots in a bindings array
 * and hands the resolved views to the parent class. A set of dirty-flag bits records which inputs
 * changed. Setting the user view model, or a change in its logged-user LiveData, sets a bit and
 * asks for a rebind. executeBindings then reads the user's verified flag and swaps visibility
 * between the two profile avatar views. Every read and write of the flags goes through a lock on
 * this object, and the constructor ends with a full invalidation so the first pass runs every
 * binding.
 */
package com.ixsarel.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;

public class YappasdkFragmentHomeBindingImpl extends YappasdkFragmentHomeBinding {

    /**
     * This screen has no included layouts, so the include table stays null when it is passed to
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0, 1 and 2 are not listed: the
     * constructor reads them from the array and clears their tags, so they are found by binding
     * tag instead of by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yappasdk_conversation_container, 3);
        sViewsWithIds.put(R.id.yappasdk_conversationRecyclerView, 4);
        sViewsWithIds.put(R.id.yappasdk_loader, 5);
        sViewsWithIds.put(R.id.yappasdk_fake_container, 6);
        sViewsWithIds.put(R.id.yappasdk_threads_container, 7);
        sViewsWithIds.put(R.id.yappasdk_threads_bg, 8);
        sViewsWithIds.put(R.id.yappasdk_new_thread_image, 9);
        sViewsWithIds.put(R.id.yappasdk_new_thread, 10);
        sViewsWithIds.put(R.id.yappasdk_commentsRecyclerView, 11);
        sViewsWithIds.put(R.id.yappasdk_new_yapps_available, 12);
        sViewsWithIds.put(R.id.yappasdk_cancel_new_yaps, 13);
        sViewsWithIds.put(R.id.yappasdk_app_header, 14);
        sViewsWithIds.put(R.id.yappasdk_logo, 15);
        sViewsWithIds.put(R.id.yappasdk_logo_text, 16);
        sViewsWithIds.put(R.id.yappasdk_login, 17);
        sViewsWithIds.put(R.id.yappasdk_header_container, 18);
        sViewsWithIds.put(R.id.yappasdk_search, 19);
        sViewsWithIds.put(R.id.yappasdk_settings, 20);
        sViewsWithIds.put(R.id.yappasdk_notifications, 21);
        sViewsWithIds.put(R.id.yappasdk_notifications_btn, 22);
        sViewsWithIds.put(R.id.yappasdk_notification_circle, 23);
        sViewsWithIds.put(R.id.yappasdk_notification_count, 24);
        sViewsWithIds.put(R.id.yappasdk_profile, 25);
        sViewsWithIds.put(R.id.yappasdk_reply_thread, 26);
        sViewsWithIds.put(R.id.yappasdk_scroll_overlay, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public YappasdkFragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 28 covers slots 0 through 27, the highest slot in sViewsWithIds. A slot
        // number above 27 needs this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private YappasdkFragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only slot 0, the logged-user LiveData, is
        // watched. The view casts are positional, so their order must match the parent
        // constructor's parameters, and a mismatch surfaces as a ClassCastException at runtime.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (com.ixsarel.sdk.lib.avatarview.views.AvatarView) bindings[1]
            , (com.ixsarel.sdk.lib.avatarview.views.AvatarView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags on the root and on both avatar views drops the binding tags they
        // carried once their references are held.
        this.mboundView0.setTag(null);
        this.yappasdkProfileAvatar.setTag(null);
        this.yappasdkProfileAvatarVerified.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (BR.userViewModel == variableId) {
            setUserViewModel((com.ixsarel.sdk.business.user.UserViewModel) variable);
        }
        else if (BR.commentsViewModel == variableId) {
            setCommentsViewModel((com.ixsarel.sdk.business.comments.CommentsViewModel) variable);
        }
        else if (BR.notificationsViewModel == variableId) {
            setNotificationsViewModel((com.ixsarel.sdk.business.notifications.NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserViewModel(@Nullable com.ixsarel.sdk.business.user.UserViewModel UserViewModel) {
        this.mUserViewModel = UserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userViewModel);
        super.requestRebind();
    }
    @Override
    public void setCommentsViewModel(@Nullable com.ixsarel.sdk.business.comments.CommentsViewModel CommentsViewModel) {
        this.mCommentsViewModel = CommentsViewModel;
    }
    @Override
    public void setNotificationsViewModel(@Nullable com.ixsarel.sdk.business.notifications.NotificationViewModel NotificationsViewModel) {
        this.mNotificationsViewModel = NotificationsViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserViewModelLoggedUser((androidx.lifecycle.LiveData<com.ixsarel.sdk.model.User>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks bit 0x1 and returns true to request a rebind; other field
     * ids are ignored.
     */
    private boolean onChangeUserViewModelLoggedUser(androidx.lifecycle.LiveData<com.ixsarel.sdk.model.User> UserViewModelLoggedUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModuleUserViewModelLoggedUserUserVerifiedViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<com.ixsarel.sdk.model.User> userViewModelLoggedUser = null;
        boolean userViewModelLoggedUserUserVerified = false;
        int viewModuleUserViewModelLoggedUserUserVerifiedViewVISIBLEViewINVISIBLE = 0;
        com.ixsarel.sdk.business.user.UserViewModel userViewModel = mUserViewModel;
        com.ixsarel.sdk.model.User userViewModelLoggedUserUser = null;

        // Mask 0x13 combines bit 0x1 (logged-user value changed), 0x2 (new view model) and 0x10
        // (full invalidation).
        if ((dirtyFlags & 0x13L) != 0) {

            if (userViewModel != null) {
                // read userViewModel.loggedUser
                userViewModelLoggedUser = userViewModel.loggedUser();
            }
            // Registering slot 0 moves the observer to the current LiveData, or drops it when the
            // model or its LiveData is null. Later emissions from that LiveData call
            // onFieldChange.
            updateLiveDataRegistration(0, userViewModelLoggedUser);


            if (userViewModelLoggedUser != null) {
                // read userViewModel.loggedUser.getValue()
                userViewModelLoggedUserUser = userViewModelLoggedUser.getValue();
            }


            // A missing model, LiveData or user leaves verified false, which shows the plain
            // avatar.
            if (userViewModelLoggedUserUser != null) {
                // read userViewModel.loggedUser.getValue().verified
                userViewModelLoggedUserUserVerified = userViewModelLoggedUserUser.getVerified();
            }
            // Bits 0x20 through 0x100 are set only on this local copy, to record which branch of
            // the verified test was taken.
            if((dirtyFlags & 0x13L) != 0) {
                if(userViewModelLoggedUserUserVerified) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

            // Example: verified true makes the plain avatar INVISIBLE and the verified avatar
            // VISIBLE; false gives the reverse. INVISIBLE keeps the hidden view's space in the
            // layout.
            viewModuleUserViewModelLoggedUserUserVerifiedViewINVISIBLEViewVISIBLE = ((userViewModelLoggedUserUserVerified) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            viewModuleUserViewModelLoggedUserUserVerifiedViewVISIBLEViewINVISIBLE = ((userViewModelLoggedUserUserVerified) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.yappasdkProfileAvatar.setVisibility(viewModuleUserViewModelLoggedUserUserVerifiedViewINVISIBLEViewVISIBLE);
            this.yappasdkProfileAvatarVerified.setVisibility(viewModuleUserViewModelLoggedUserUserVerifiedViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
