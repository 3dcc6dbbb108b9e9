/*
 * Binds the login screen to a UserViewModel by watching two of its LiveData values, a loading flag
 * and an error message. Setting the model, or a change in either LiveData, sets its own dirty bit
 * and requests a rebind. executeBindings then shows either the loader or the login button, and
 * sets the error text and its visibility. The flags are shared under a lock on this object. Each
 * view update runs only when a bit in its mask is set, so a loading change does not touch the
 * error views.
 */
package com.ixsarel.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;

public class YappasdkFragmentLoginBindingImpl extends YappasdkFragmentLoginBinding {

    /**
     * This screen has no included layouts; null tells mapBindings there are none.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 3 (login button, loader, error text) are not in this id map. The constructor
     * reads them from the array and clears their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yappasdk_ixsarel_logo_container, 4);
        sViewsWithIds.put(R.id.yappasdk_ixsarel_logo, 5);
        sViewsWithIds.put(R.id.yappasdk_ixsarel_text, 6);
        sViewsWithIds.put(R.id.yappasdk_email, 7);
        sViewsWithIds.put(R.id.yappasdk_password, 8);
        sViewsWithIds.put(R.id.yappasdk_txt_title, 9);
        sViewsWithIds.put(R.id.yappasdk_socials, 10);
        sViewsWithIds.put(R.id.yappasdk_google, 11);
        sViewsWithIds.put(R.id.yappasdk_facebook, 12);
        sViewsWithIds.put(R.id.yappasdk_divider, 13);
        sViewsWithIds.put(R.id.yappasdk_divider_1, 14);
        sViewsWithIds.put(R.id.yappasdk_or_txt, 15);
        sViewsWithIds.put(R.id.yappasdk_divider_2, 16);
        sViewsWithIds.put(R.id.yappasdk_forgot_password, 17);
        sViewsWithIds.put(R.id.yappasdk_divider_3, 18);
        sViewsWithIds.put(R.id.yappasdk_create_account, 19);
        sViewsWithIds.put(R.id.yappasdk_back_button, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public YappasdkFragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 21 covers slots 0 through 20, the highest slot in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private YappasdkFragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves observer slot 0 for isLoading and slot 1 for error. Views are
        // passed positionally in the parent constructor's parameter order, so reordering either
        // side breaks the casts.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags on the root and on the three bound views drops their binding tags once
        // the references are held.
        this.yappasdkError.setTag(null);
        this.yappasdkLoader.setTag(null);
        this.yappasdkLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserViewModel(@Nullable com.ixsarel.sdk.business.user.UserViewModel UserViewModel) {
        this.mUserViewModel = UserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUserViewModelError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for BR._all and returns true to request a rebind.
     */
    private boolean onChangeUserViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> UserViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the loading handler, using bit 0x2.
     */
    private boolean onChangeUserViewModelError(androidx.lifecycle.LiveData<java.lang.String> UserViewModelError, int fieldId) {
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
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes made during the pass set fresh
        // bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userViewModelErrorGetValueEqualsViewModuleUserViewModelErrorGetValueEmptyStringViewGONEViewVISIBLE = 0;
        boolean userViewModelErrorGetValueEqualsViewModuleUserViewModelErrorGetValueEmptyString = false;
        int userViewModelIsLoadingViewINVISIBLEViewVISIBLE = 0;
        boolean userViewModelIsLoadingGetValue1 = false;
        androidx.lifecycle.LiveData<java.lang.String> userViewModelError = null;
        int userViewModelIsLoadingViewVISIBLEViewGONE = 0;
        java.lang.String userViewModelErrorGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> userViewModelIsLoading = null;
        com.ixsarel.sdk.business.user.UserViewModel userViewModel = mUserViewModel;
        java.lang.Boolean userViewModelIsLoadingGetValue = null;

        // Mask 0xd combines 0x1 (loading changed), 0x4 (new model) and 0x8 (full invalidation).
        if ((dirtyFlags & 0xdL) != 0) {

                if (userViewModel != null) {
                    // read userViewModel.isLoading()
                    userViewModelIsLoading = userViewModel.isLoading();
                }
            // Moves slot 0's observer to the current isLoading LiveData, or removes it when there
            // is none.
            updateLiveDataRegistration(0, userViewModelIsLoading);


                if (userViewModelIsLoading != null) {
                    // read userViewModel.isLoading().getValue()
                    userViewModelIsLoadingGetValue = userViewModelIsLoading.getValue();
                }


                // A null model, LiveData or value leaves loading false.
                if (userViewModelIsLoadingGetValue != null) {
                    // read userViewModel.isLoading().getValue().booleanValue()
                    userViewModelIsLoadingGetValue1 = userViewModelIsLoadingGetValue.booleanValue();
                }
            // Bits 0x10 through 0x200 are set only on the local copy, to record which branch of
            // the loading test was taken.
            if((dirtyFlags & 0xdL) != 0) {
                if(userViewModelIsLoadingGetValue1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {

                // Example: loading true makes the login button INVISIBLE and the loader VISIBLE.
                // Loading false makes the button VISIBLE and the loader GONE, so the loader frees
                // its space while the button keeps its place.
                userViewModelIsLoadingViewINVISIBLEViewVISIBLE = ((userViewModelIsLoadingGetValue1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                userViewModelIsLoadingViewVISIBLEViewGONE = ((userViewModelIsLoadingGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Mask 0xe combines 0x2 (error changed), 0x4 (new model) and 0x8 (full invalidation).
        if ((dirtyFlags & 0xeL) != 0) {


                if (userViewModel != null) {
                    // read userViewModel.error
                    userViewModelError = userViewModel.getError();
                }
            // Slot 1 now observes the current error LiveData, or nothing when there is none.
            updateLiveDataRegistration(1, userViewModelError);


                if (userViewModelError != null) {
                    // read userViewModel.error.getValue()
                    userViewModelErrorGetValue1 = userViewModelError.getValue();
                }


                // Only a value equal to the empty string sets this flag; null or any other text
                // leaves it false.
                if (userViewModelErrorGetValue1 != null) {
                    // read userViewModel.error.getValue().equals("")
                    userViewModelErrorGetValueEqualsViewModuleUserViewModelErrorGetValueEmptyString = userViewModelErrorGetValue1.equals("");
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(userViewModelErrorGetValueEqualsViewModuleUserViewModelErrorGetValueEmptyString) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {

                // Example: an error of "" gives GONE, while "Wrong password" gives VISIBLE with
                // that text.
                userViewModelErrorGetValueEqualsViewModuleUserViewModelErrorGetValueEmptyStringViewGONEViewVISIBLE = ((userViewModelErrorGetValueEqualsViewModuleUserViewModelErrorGetValueEmptyString) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The text and the visibility both come from the same snapshot of the error value.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yappasdkError, userViewModelErrorGetValue1);
            this.yappasdkError.setVisibility(userViewModelErrorGetValueEqualsViewModuleUserViewModelErrorGetValueEmptyStringViewGONEViewVISIBLE);
        }
        // The loader and the login button are updated together, from the same loading value.
        if ((dirtyFlags & 0xdL) != 0) {

            this.yappasdkLoader.setVisibility(userViewModelIsLoadingViewVISIBLEViewGONE);
            this.yappasdkLogin.setVisibility(userViewModelIsLoadingViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
