/*
 * Keeps the profile screen in step with a UserViewModel: two LiveData values from it, a
 * username-loading flag and the logged user, drive visibility, text and avatars. setUserViewModel
 * and the LiveData callbacks in onFieldChange each set a bit in mDirtyFlags under the instance
 * lock and lead to a rebind. executeBindings then takes and clears the bits, reads only the groups
 * whose bits are set, re-registers the LiveData observers and writes the views. Flag 0x1 is the
 * loading flag, 0x2 the logged user, 0x4 the view model itself and 0x8 invalidate-all, so
 * replacing the view model or invalidating recomputes both groups.
 */
package com.ixsarel.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;

public class YappasdkFragmentProfileBindingImpl extends YappasdkFragmentProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids listed here get slots 9 to 26. Slots 1 to 8 go to the views carrying expressions,
        // found through their binding tags, and slot 0 goes to the root.
        sViewsWithIds.put(R.id.yappasdk_loader_container, 9);
        sViewsWithIds.put(R.id.yappasdk_loader_background, 10);
        sViewsWithIds.put(R.id.yappasdk_loader, 11);
        sViewsWithIds.put(R.id.yappasdk_take_photo, 12);
        sViewsWithIds.put(R.id.yappasdk_displayName, 13);
        sViewsWithIds.put(R.id.yappasdk_stats, 14);
        sViewsWithIds.put(R.id.yappasdk_followers_title, 15);
        sViewsWithIds.put(R.id.yappasdk_divider0, 16);
        sViewsWithIds.put(R.id.yappasdk_following_title, 17);
        sViewsWithIds.put(R.id.yappasdk_divider1, 18);
        sViewsWithIds.put(R.id.yappasdk_yapps_title, 19);
        sViewsWithIds.put(R.id.yappasdk_personal_title, 20);
        sViewsWithIds.put(R.id.yappasdk_username, 21);
        sViewsWithIds.put(R.id.yappasdk_first_name, 22);
        sViewsWithIds.put(R.id.yappasdk_last_name, 23);
        sViewsWithIds.put(R.id.yappasdk_phone, 24);
        sViewsWithIds.put(R.id.yappasdk_country_selector, 25);
        sViewsWithIds.put(R.id.yappasdk_ccp, 26);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public YappasdkFragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: root, eight expression views and eighteen id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private YappasdkFragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are the observed LiveData: index 0 for isLoadingUsername and 1 for
        // loggedUser, matching the ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.hbb20.CountryCodePicker) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputLabelField) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputLabelField) bindings[23]
            , (com.ixsarel.sdk.utils.extensions.ui.Loader) bindings[11]
            , (com.ixsarel.sdk.lib.avatarview.views.AvatarView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputLabelField) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.ixsarel.sdk.lib.avatarview.views.AvatarView) bindings[1]
            , (com.ixsarel.sdk.lib.avatarview.views.AvatarView) bindings[2]
            , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputLabelField) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root LinearLayout, held here rather than in the parent class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These eight views carry expressions; clearing their tags removes the binding markers
        // mapBindings used to find them.
        this.yappasdkEmail.setTag(null);
        this.yappasdkFollowersCount.setTag(null);
        this.yappasdkFollowingCount.setTag(null);
        this.yappasdkSaveProfile.setTag(null);
        this.yappasdkUserAvatar.setTag(null);
        this.yappasdkUserAvatarVerified.setTag(null);
        this.yappasdkUsernameLoaderContainer.setTag(null);
        this.yappasdkYapsCount.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, which both the 0xd and 0xe masks include, so the first pass computes every
        // view from whatever view model is present, or from null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: any pending bits are replaced by 0x8, which already
                // covers both groups.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass clears the bits, and again after any set
        // call or LiveData change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.userViewModel is accepted and returns true; any other id returns false and
        // leaves the binding unchanged. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.userViewModel == variableId) {
            setUserViewModel((com.ixsarel.sdk.business.user.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserViewModel(@Nullable com.ixsarel.sdk.business.user.UserViewModel UserViewModel) {
        // Bit 0x4 is in both masks, so a new view model, or null, refreshes the loading group and
        // the user group together.
        this.mUserViewModel = UserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners first, then schedules executeBindings. Because the bits are
        // only ORed, nothing is lost if several changes arrive before the pass.
        notifyPropertyChanged(BR.userViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; an unknown slot returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeUserViewModelIsLoadingUsername((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUserViewModelLoggedUser((androidx.lifecycle.LiveData<com.ixsarel.sdk.model.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserViewModelIsLoadingUsername(androidx.lifecycle.LiveData<java.lang.Boolean> UserViewModelIsLoadingUsername, int fieldId) {
        // LiveData changes come in with BR._all. Setting 0x1 and returning true tells the base
        // class to request a rebind, while any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserViewModelLoggedUser(androidx.lifecycle.LiveData<com.ixsarel.sdk.model.User> UserViewModelLoggedUser, int fieldId) {
        // Same rule as above, with bit 0x2 for the logged user.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits inside the lock, so a change arriving while views are written
        // sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the view model or a LiveData value is null: false flags, zero
        // counts and null text.
        int userViewModelIsLoadingUsernameInvisibleVisible = 0;
        int userViewModelIsLoadingUsernameVisibleGone = 0;
        java.lang.Boolean userViewModelIsLoadingUsernameGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUserViewModelIsLoadingUsernameGetValue = false;
        java.lang.String userViewModelLoggedUserEmailYappasdkEmailAndroidStringEmpty = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> userViewModelIsLoadingUsername = null;
        java.lang.String userViewModelLoggedUserFollowingMMUserViewModelLoggedUser = null;
        // Read once so both groups use the same view model within this pass.
        com.ixsarel.sdk.business.user.UserViewModel userViewModel = mUserViewModel;
        androidx.lifecycle.LiveData<com.ixsarel.sdk.model.User> userViewModelLoggedUser = null;
        com.ixsarel.sdk.model.User userViewModelLoggedUserGetValue = null;
        int userViewModelLoggedUserVerifiedInvisibleVisible = 0;
        int userViewModelLoggedUserVerifiedVisibleInvisible = 0;
        boolean userViewModelLoggedUserVerified = false;
        java.lang.String userViewModelLoggedUserFollowersMMUserViewModelLoggedUser = null;
        java.lang.String userViewModelLoggedUserYapsMMUserViewModelLoggedUser = null;
        int userViewModelLoggedUserFollowing = 0;
        int userViewModelLoggedUserFollowers = 0;
        int userViewModelLoggedUserYaps = 0;

        // 0xd is 0x1 | 0x4 | 0x8: the loading flag changed, the view model changed, or everything
        // was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {

                if (userViewModel != null) {
                    // read userViewModel.isLoadingUsername()
                    userViewModelIsLoadingUsername = userViewModel.isLoadingUsername();
                }
            // Registers an observer on the current LiveData for slot 0, replacing any earlier one;
            // with a null view model it registers null and nothing is observed. LiveData is only
            // observed once a lifecycle owner is set on this binding.
            updateLiveDataRegistration(0, userViewModelIsLoadingUsername);


                if (userViewModelIsLoadingUsername != null) {
                    // read userViewModel.isLoadingUsername().getValue()
                    userViewModelIsLoadingUsernameGetValue = userViewModelIsLoadingUsername.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(userViewModel.isLoadingUsername().getValue())
                androidxDatabindingViewDataBindingSafeUnboxUserViewModelIsLoadingUsernameGetValue = androidx.databinding.ViewDataBinding.safeUnbox(userViewModelIsLoadingUsernameGetValue);
            // safeUnbox turns a null Boolean into false, so an unset loading value counts as not
            // loading. The bits set here go only into the local copy and do not outlive this pass.
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxUserViewModelIsLoadingUsernameGetValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(userViewModel.isLoadingUsername().getValue()) ? View.INVISIBLE : View.VISIBLE
                userViewModelIsLoadingUsernameInvisibleVisible = ((androidxDatabindingViewDataBindingSafeUnboxUserViewModelIsLoadingUsernameGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(userViewModel.isLoadingUsername().getValue()) ? View.VISIBLE : View.GONE
                userViewModelIsLoadingUsernameVisibleGone = ((androidxDatabindingViewDataBindingSafeUnboxUserViewModelIsLoadingUsernameGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xe is 0x2 | 0x4 | 0x8, the logged-user group's trigger.
        if ((dirtyFlags & 0xeL) != 0) {



                if (userViewModel != null) {
                    // read userViewModel.loggedUser()
                    userViewModelLoggedUser = userViewModel.loggedUser();
                }
            // Same registration for slot 1; a later change on this LiveData comes back as
            // onFieldChange with localFieldId 1.
            updateLiveDataRegistration(1, userViewModelLoggedUser);


                if (userViewModelLoggedUser != null) {
                    // read userViewModel.loggedUser().getValue()
                    userViewModelLoggedUserGetValue = userViewModelLoggedUser.getValue();
                }


                // With no user yet, email stays null, verified false and each count 0, so the
                // counters read "0" and the unverified avatar is shown.
                if (userViewModelLoggedUserGetValue != null) {
                    // read userViewModel.loggedUser().getValue().email
                    userViewModelLoggedUserEmailYappasdkEmailAndroidStringEmpty = userViewModelLoggedUserGetValue.getEmail();
                    // read userViewModel.loggedUser().getValue().verified
                    userViewModelLoggedUserVerified = userViewModelLoggedUserGetValue.getVerified();
                    // read userViewModel.loggedUser().getValue().following
                    userViewModelLoggedUserFollowing = userViewModelLoggedUserGetValue.getFollowing();
                    // read userViewModel.loggedUser().getValue().followers
                    userViewModelLoggedUserFollowers = userViewModelLoggedUserGetValue.getFollowers();
                    // read userViewModel.loggedUser().getValue().yaps
                    userViewModelLoggedUserYaps = userViewModelLoggedUserGetValue.getYaps();
                }
            // Verified picks which avatar is VISIBLE; for verified false the plain avatar is
            // VISIBLE and the verified one INVISIBLE.
            if((dirtyFlags & 0xeL) != 0) {
                if(userViewModelLoggedUserVerified) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read userViewModel.loggedUser().getValue().verified ? View.INVISIBLE : View.VISIBLE
                userViewModelLoggedUserVerifiedInvisibleVisible = ((userViewModelLoggedUserVerified) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read userViewModel.loggedUser().getValue().verified ? View.VISIBLE : View.INVISIBLE
                userViewModelLoggedUserVerifiedVisibleInvisible = ((userViewModelLoggedUserVerified) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read "" + userViewModel.loggedUser().getValue().following
                userViewModelLoggedUserFollowingMMUserViewModelLoggedUser = ("" + userViewModelLoggedUserFollowing);
                // read "" + userViewModel.loggedUser().getValue().followers
                userViewModelLoggedUserFollowersMMUserViewModelLoggedUser = ("" + userViewModelLoggedUserFollowers);
                // read "" + userViewModel.loggedUser().getValue().yaps
                userViewModelLoggedUserYapsMMUserViewModelLoggedUser = ("" + userViewModelLoggedUserYaps);
        }

        // Example: loading true hides the save button as INVISIBLE, keeping its space, and shows
        // the username loader container; loading false shows the button and removes the container
        // with GONE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.yappasdkSaveProfile.setVisibility(userViewModelIsLoadingUsernameInvisibleVisible);
            this.yappasdkUsernameLoaderContainer.setVisibility(userViewModelIsLoadingUsernameVisibleGone);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Counts are turned to strings with "" + int, so 12 followers gives "12".
            // TextViewBindingAdapter.setText skips the set when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yappasdkEmail, userViewModelLoggedUserEmailYappasdkEmailAndroidStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yappasdkFollowersCount, userViewModelLoggedUserFollowersMMUserViewModelLoggedUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yappasdkFollowingCount, userViewModelLoggedUserFollowingMMUserViewModelLoggedUser);
            // Both avatars get the same user through setUserAvatar, null included, and only their
            // visibility differs: verified true makes yappasdkUserAvatarVerified VISIBLE and
            // yappasdkUserAvatar INVISIBLE.
            this.yappasdkUserAvatar.setVisibility(userViewModelLoggedUserVerifiedInvisibleVisible);
            // setUserAvatar runs on every user-group pass, even when only visibility changed,
            // since both sit behind the same 0xe check.
            com.ixsarel.sdk.bindings.BindingAdaptersKt.setUserAvatar(this.yappasdkUserAvatar, userViewModelLoggedUserGetValue);
            this.yappasdkUserAvatarVerified.setVisibility(userViewModelLoggedUserVerifiedVisibleInvisible);
            com.ixsarel.sdk.bindings.BindingAdaptersKt.setUserAvatar(this.yappasdkUserAvatarVerified, userViewModelLoggedUserGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yappasdkYapsCount, userViewModelLoggedUserYapsMMUserViewModelLoggedUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userViewModel.isLoadingUsername()
        flag 1 (0x2L): userViewModel.loggedUser()
        flag 2 (0x4L): userViewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
