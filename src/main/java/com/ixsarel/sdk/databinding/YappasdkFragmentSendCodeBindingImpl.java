/*
 * Binds a send-code screen's views to a RegisterViewModel: its loading LiveData toggles the loader
 * and the verify-code button, and its error LiveData fills in the error TextView and shows or
 * hides it. Setters, LiveData callbacks and invalidateAll only OR bits into the shared mDirtyFlags
 * under the instance lock and request a rebind. executeBindings later takes and clears those bits
 * and recomputes only the parts they cover. Bit 0x1 marks a loading change, 0x2 an error change,
 * 0x4 a new view model and 0x8 a full invalidate, so the masks 0xd and 0xe select the loading work
 * and the error work.
 */
package com.ixsarel.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;

public class YappasdkFragmentSendCodeBindingImpl extends YappasdkFragmentSendCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives views that are set by no expression their slot in the array that mapBindings
        // builds. Slots 0 to 3 are left out: the root and the three views written in
        // executeBindings are located by mapBindings another way, and the constructor clears their
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yappasdk_ixsarel_logo_container, 4);
        sViewsWithIds.put(R.id.yappasdk_ixsarel_logo, 5);
        sViewsWithIds.put(R.id.yappasdk_ixsarel_text, 6);
        sViewsWithIds.put(R.id.yappasdk_txt_title, 7);
        sViewsWithIds.put(R.id.yappasdk_code, 8);
        sViewsWithIds.put(R.id.yappasdk_divider, 9);
        sViewsWithIds.put(R.id.yappasdk_resend, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The error TextView in slot 3 is kept privately; executeBindings sets its text and visibility
     * from the view model's error.
     */
    @NonNull
    private final android.widget.TextView errorText;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for an 11-slot array, the root plus ten views, and hands it to the private
     * constructor.
     */
    public YappasdkFragmentSendCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private YappasdkFragmentSendCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 for the loading LiveData and slot 1 for
        // the error LiveData, matching onFieldChange. The casts pick views by slot index, so their
        // order must match the superclass constructor's parameters.
        super(bindingComponent, root, 2
            , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags on the root and the three bound views removes the markers mapBindings
        // used to find them; setRootTag then ties this binding to root.
        this.rootLayout.setTag(null);
        this.errorText = (android.widget.TextView) bindings[3];
        this.errorText.setTag(null);
        this.yappasdkLoader.setTag(null);
        this.yappasdkVerifyCode.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so every bound view is set once even if no view model is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x8 instead of OR-ing into them. 0x8 falls in both 0xd
                // and 0xe, so executeBindings redoes every view. The flags start at -1, so they
                // already read as pending before this call.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the registerViewModel id is accepted; any other id stores nothing and returns
        // false. A non-null value of another type makes the cast throw ClassCastException.
        if (BR.registerViewModel == variableId) {
            setRegisterViewModel((com.ixsarel.sdk.business.user.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegisterViewModel(@Nullable com.ixsarel.sdk.business.user.RegisterViewModel RegisterViewModel) {
        // The field is written outside the lock. Bit 0x4 lies in both masks, so both the loading
        // part and the error part are recomputed against the new model, and both LiveData
        // registrations are switched to it.
        this.mRegisterViewModel = RegisterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.registerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, 0 for
        // loading and 1 for error; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRegisterViewModelError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> RegisterViewModelLoading, int fieldId) {
        // Only a fieldId equal to BR._all sets bit 0x1 and returns true; any other fieldId leaves
        // the flags untouched and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelError(androidx.lifecycle.LiveData<java.lang.String> RegisterViewModelError, int fieldId) {
        // Same as the loading callback, but it sets bit 0x2, which only the error mask 0xe covers.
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
            // Reading and zeroing the flags in one locked step means a change that arrives while
            // views are being set leaves fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> registerViewModelLoading = null;
        java.lang.Boolean registerViewModelLoadingValue = null;
        androidx.lifecycle.LiveData<java.lang.String> registerViewModelError = null;
        boolean registerViewModelErrorboolean0 = false;
        int registerViewModelErrorboolean0int2Visib = 0;
        com.ixsarel.sdk.business.user.RegisterViewModel registerViewModel = mRegisterViewModel;
        java.lang.String errorTextAndroidStringRegisterViewModelErrorValue = null;
        int yappasdkLoaderAndroidVisibilityRegisterViewModelLoadingValueInt0BooleanInt01 = 0;
        boolean registerViewModelLoadingValueInt0Boolean = false;
        int yappasdkVerifyCodeAndroidVisibilityRegisterViewModelLoadingValueInt08 = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            if((dirtyFlags & 0xdL) != 0) {


                if (registerViewModel != null) {
                    // read registerViewModel.loading
                    registerViewModelLoading = registerViewModel.getLoading();
                }
                // Points observation slot 0 at the current loading LiveData. When the model is
                // null the slot gets null, so nothing is observed there.
                updateLiveDataRegistration(0, registerViewModelLoading);


                if (registerViewModelLoading != null) {
                    // read registerViewModel.loading.getValue()
                    registerViewModelLoadingValue = registerViewModelLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.loading.getValue())
                registerViewModelLoadingValueInt0Boolean = androidx.databinding.ViewDataBinding.safeUnbox(registerViewModelLoadingValue);
                // safeUnbox turns a null Boolean into false. A null or false value gives loader
                // GONE and verify-code VISIBLE. A true value gives loader VISIBLE and verify-code
                // INVISIBLE, so the button keeps its place in the layout while hidden.
                if(registerViewModelLoadingValueInt0Boolean) {
                        // These bits go only into the local copy and record which side of the
                        // choice was taken; mDirtyFlags is not touched.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.loading.getValue()) ? View.VISIBLE : View.GONE
            yappasdkLoaderAndroidVisibilityRegisterViewModelLoadingValueInt0BooleanInt01 = ((registerViewModelLoadingValueInt0Boolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.loading.getValue()) ? View.INVISIBLE : View.VISIBLE
            yappasdkVerifyCodeAndroidVisibilityRegisterViewModelLoadingValueInt08 = ((registerViewModelLoadingValueInt0Boolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {


                if (registerViewModel != null) {
                    // read registerViewModel.error
                    registerViewModelError = registerViewModel.getError();
                }
                // Does for slot 1 and the error LiveData what slot 0 does for loading, including
                // dropping observation when the model is null.
                updateLiveDataRegistration(1, registerViewModelError);


                if (registerViewModelError != null) {
                    // read registerViewModel.error.getValue()
                    errorTextAndroidStringRegisterViewModelErrorValue = registerViewModelError.getValue();
                }


                // read registerViewModel.error.getValue().isEmpty()
                registerViewModelErrorboolean0 = false;
                // The flag stays false when the error value is null, so a null message still
                // yields VISIBLE with null text. Only a non-null empty string yields GONE; a
                // non-empty message yields VISIBLE.
                if (errorTextAndroidStringRegisterViewModelErrorValue != null) {
                    registerViewModelErrorboolean0 = errorTextAndroidStringRegisterViewModelErrorValue.isEmpty();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(registerViewModelErrorboolean0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read registerViewModel.error.getValue().isEmpty() ? View.GONE : View.VISIBLE
                registerViewModelErrorboolean0int2Visib = ((registerViewModelErrorboolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Text is written before visibility, and both come from the same single read of the
            // error value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, errorTextAndroidStringRegisterViewModelErrorValue);
            this.errorText.setVisibility(registerViewModelErrorboolean0int2Visib);
        }
        // Views are written only for parts whose bits were taken. An error-only change (0x2 & 0xd
        // == 0) leaves the loader and verify-code visibility as they were.
        if ((dirtyFlags & 0xdL) != 0) {

            this.yappasdkLoader.setVisibility(yappasdkLoaderAndroidVisibilityRegisterViewModelLoadingValueInt0BooleanInt01);
            this.yappasdkVerifyCode.setVisibility(yappasdkVerifyCodeAndroidVisibilityRegisterViewModelLoadingValueInt08);
        }
    }
}
