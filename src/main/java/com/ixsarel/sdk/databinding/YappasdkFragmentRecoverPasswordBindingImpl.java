/*
 * Binds the recover-password layout to a UserViewModel. Its loading LiveData controls whether the
 * loader or the recover button is shown, and its error LiveData sets the error view's text and
 * visibility. Setting the view model, or a change in either LiveData, sets bits in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits under the lock, re-reads
 * only the LiveData whose bits are set, moves its observers onto them, and writes the results to
 * the views. invalidateAll marks every input dirty, so the first pass after construction sets all
 * bound views.
 */
package com.ixsarel.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;

public class YappasdkFragmentRecoverPasswordBindingImpl extends YappasdkFragmentRecoverPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills; ids take slots 4 to 10.
        // Slots 0 to 3 are views found through their layout tags, and the constructor clears those
        // tags again.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yappasdk_back_button, 4);
        sViewsWithIds.put(R.id.yappasdk_ixsarel_logo_container, 5);
        sViewsWithIds.put(R.id.yappasdk_ixsarel_logo, 6);
        sViewsWithIds.put(R.id.yappasdk_ixsarel_text, 7);
        sViewsWithIds.put(R.id.yappasdk_txt_title, 8);
        sViewsWithIds.put(R.id.yappasdk_mail, 9);
        sViewsWithIds.put(R.id.yappasdk_back_login, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public YappasdkFragmentRecoverPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 11 must be one more than the highest index used, 10, or the casts in
        // the next constructor would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private YappasdkFragmentRecoverPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 for loading and slot 1 for error, the
        // same ids used by updateLiveDataRegistration and onFieldChange. Each cast must match the
        // view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags after mapping leaves them free for other use; setRootTag then links
        // this binding to the root view.
        this.mboundView0.setTag(null);
        this.yappasdkError.setTag(null);
        this.yappasdkLoader.setTag(null);
        this.yappasdkRecover.setTag(null);
        setRootTag(root);
        // Without this first invalidation nothing would be dirty and the views would keep their
        // layout defaults until some input changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 3 (0x8) lies in both masks used by
                // executeBindings, 0xd (bits 0, 2, 3) and 0xe (bits 1, 2, 3), so both the loading
                // and the error sections run.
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
        // Only userViewModel is accepted. Any other id returns false so the caller knows this
        // binding holds no such variable.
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
        // Bit 2 (0x4) lies in both 0xd and 0xe, so a new view model, or null, makes both LiveData
        // be read again and observed anew.
        this.mUserViewModel = UserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so slot 0 is loading and
        // slot 1 is error.
        switch (localFieldId) {
            case 0 :
                return onChangeUserViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUserViewModelError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> UserViewModelLoading, int fieldId) {
        // Only a change reported as BR._all marks bit 0 and returns true. Any other field id
        // leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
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
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while the
            // views are written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> userViewModelError = null;
        java.lang.Boolean userViewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> userViewModelLoading = null;
        java.lang.String userViewModelErrorGetValue = null;
        boolean javaLangStringUserViewModelErrorEmpty = false;
        com.ixsarel.sdk.business.user.UserViewModel userViewModel = mUserViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxUserViewModelLoadingGetValue = false;
        int yappasdkErrorAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        int yappasdkLoaderAndroidVisibilityVISIBLEYappasdkLoaderAndroi = 0;
        int yappasdkRecoverAndroidVisibilityINVISIBLEYappasdkRecoverAndroidV = 0;

        // 0xf covers the four input bits 0 to 3, so nothing is read when no input is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


                // Example: a loading change sets only 0x1. Since 0x1 & 0xd is nonzero this section
                // runs, and since 0x1 & 0xe is zero the error section and error view are skipped.
                if((dirtyFlags & 0xdL) != 0) {
                    if (userViewModel != null) {
                        // read userViewModel.loading
                        userViewModelLoading = userViewModel.isLoading();
                    }
                    // Registering at slot 0 moves observation to the current LiveData. With no
                    // view model it passes null, and loading is no longer observed.
                    updateLiveDataRegistration(0, userViewModelLoading);

                    // With no view model or a null value, userViewModelLoadingGetValue stays null
                    // and safeUnbox turns it into false, so the not-loading state is shown.
                    if(userViewModelLoading != null) {
                        // read userViewModel.loading.getValue()
                        userViewModelLoadingGetValue = userViewModelLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(userViewModel.loading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxUserViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(userViewModelLoadingGetValue);
                // These bits are set on the local copy only and record which branch of the loading
                // test was taken, as in the flag mapping below.
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxUserViewModelLoadingGetValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // Loading true gives loader VISIBLE and recover INVISIBLE, so the button keeps
                    // its space in the layout. False gives loader GONE and recover VISIBLE.
                    yappasdkLoaderAndroidVisibilityVISIBLEYappasdkLoaderAndroi = ((androidxDatabindingViewDataBindingSafeUnboxUserViewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    yappasdkRecoverAndroidVisibilityINVISIBLEYappasdkRecoverAndroidV = ((androidxDatabindingViewDataBindingSafeUnboxUserViewModelLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                }

            if((dirtyFlags & 0xeL) != 0) {
                    if (userViewModel != null) {
                        // read userViewModel.error
                        userViewModelError = userViewModel.getError();
                    }
                    // Slot 1 follows the current error LiveData in the same way slot 0 follows
                    // loading.
                    updateLiveDataRegistration(1, userViewModelError);

                    if(userViewModelError != null) {
                        // read userViewModel.error.getValue()
                        userViewModelErrorGetValue = userViewModelError.getValue();
                    }


                    // Only an exact empty string hides the error view. Example: "" gives GONE;
                    // "Invalid" gives VISIBLE with that text; a null value leaves the flag false,
                    // so the view is VISIBLE with null text.
                    if(userViewModelErrorGetValue != null) {
                        // read userViewModel.error.getValue().equals("")
                        javaLangStringUserViewModelErrorEmpty = userViewModelErrorGetValue.equals("");
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(javaLangStringUserViewModelErrorEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    yappasdkErrorAndroidVisibilityVISIBLEAndroidVisibilityGONE = ((javaLangStringUserViewModelErrorEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // View writes happen outside the lock, once every value has been computed from the
        // snapshot of the flags.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yappasdkError, userViewModelErrorGetValue);
            this.yappasdkError.setVisibility(yappasdkErrorAndroidVisibilityVISIBLEAndroidVisibilityGONE);
        }
        // The loader and recover views are written together, from one loading value, so they
        // cannot show an inconsistent pair.
        if ((dirtyFlags & 0xdL) != 0) {

            this.yappasdkLoader.setVisibility(yappasdkLoaderAndroidVisibilityVISIBLEYappasdkLoaderAndroi);
            this.yappasdkRecover.setVisibility(yappasdkRecoverAndroidVisibilityINVISIBLEYappasdkRecoverAndroidV);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userViewModel.loading
        flag 1 (0x2L): userViewModel.error
        flag 2 (0x4L): userViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): loader visibility, not loading
        flag 5 (0x20L): loader visibility, loading
        flag 6 (0x40L): error visibility, error not empty
        flag 7 (0x80L): error visibility, error empty
        flag 8 (0x100L): recover visibility, not loading
        flag 9 (0x200L): recover visibility, loading
    flag mapping end*/
}
