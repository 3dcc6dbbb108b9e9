/*
 * Fills in the verify-agreement binding: it maps the layout's views into a slot array, then keeps
 * the continue button, the loader and an error text in step with the view model's loading and
 * error LiveData. Each trigger sets a bit in mDirtyFlags: 0x1 for a loading change, 0x2 for an
 * error change, 0x4 for a new view model and 0x8 for invalidateAll. requestRebind later runs
 * executeBindings, which reads and clears those bits under the object's lock. It then refreshes
 * only the views whose inputs are marked and re-registers its observers on whichever LiveData the
 * current view model returns.
 */
package com.ixsarel.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;

public class YappasdkFragmentVerifyAgreementBindingImpl extends YappasdkFragmentVerifyAgreementBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 4 to 10; slots 0 to 3
        // hold the tagged root, continue button, loader and error text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yappasdk_ixsarel_logo_container, 4);
        sViewsWithIds.put(R.id.yappasdk_ixsarel_logo, 5);
        sViewsWithIds.put(R.id.yappasdk_ixsarel_text, 6);
        sViewsWithIds.put(R.id.yappasdk_txt_title, 7);
        sViewsWithIds.put(R.id.yappasdk_tyc_layout, 8);
        sViewsWithIds.put(R.id.yappasdk_tycCheckBox, 9);
        sViewsWithIds.put(R.id.yappasdk_tycTextView, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public YappasdkFragmentVerifyAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, indices 0 through 10, which matches the highest slot used in the
        // id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private YappasdkFragmentVerifyAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are index 0, which watches the loading LiveData, and index 1, which
        // watches the error LiveData; onFieldChange uses the same numbering.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.yappasdkContinue.setTag(null);
        this.yappasdkLoader.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x8 and schedules the first
        // full binding pass.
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
        // Any set bit counts as a pending binding, including the single 0x8 that invalidateAll
        // leaves.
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
        // Only the registerViewModel id is accepted and other ids return false; a value of the
        // wrong type fails the cast with ClassCastException.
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
        this.mRegisterViewModel = RegisterViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside both masks 0xd and 0xe, so a new view model refreshes the
            // loading views and the error text together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.registerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field index back to its LiveData handler; an unknown index reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRegisterViewModelError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> RegisterViewModelLoading, int fieldId) {
        // Only a whole-value change (BR._all) marks the loading bit; returning true tells the base
        // class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelError(androidx.lifecycle.LiveData<java.lang.String> RegisterViewModelError, int fieldId) {
        // The error LiveData follows the same rule but marks bit 0x2.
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
            // Taking and zeroing the flags inside the lock means a change that arrives while the
            // views are being updated sets fresh bits for the next pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int registerViewModelLoadingViewVISIBLEViewINVISIBLE = 0;
        int registerViewModelLoadingViewINVISIBLEViewVISIBLE = 0;
        int registerViewModelErrorEqualsViewGONEViewVISIBLE = 0;
        boolean registerViewModelLoadingGetValue = false;
        com.ixsarel.sdk.business.user.RegisterViewModel registerViewModel = mRegisterViewModel;
        boolean registerViewModelErrorEquals = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> registerViewModelLoading = null;
        androidx.lifecycle.LiveData<java.lang.String> registerViewModelError = null;
        java.lang.String registerViewModelErrorGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines 0x1, 0x4 and 0x8, which are the triggers that affect loading.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read RegisterViewModel.loading
                    if (registerViewModel != null) {
                        registerViewModelLoading = registerViewModel.getLoading();
                    }
                    // Points observer slot 0 at the current loading LiveData, or drops the
                    // observer when the view model or its LiveData is null.
                    updateLiveDataRegistration(0, registerViewModelLoading);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(RegisterViewModel.loading.getValue())
                    registerViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(registerViewModelLoading != null ? registerViewModelLoading.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(registerViewModelLoadingGetValue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // loader shows while loading, the continue button is hidden meanwhile
                    registerViewModelLoadingViewVISIBLEViewINVISIBLE = registerViewModelLoadingGetValue ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                    registerViewModelLoadingViewINVISIBLEViewVISIBLE = registerViewModelLoadingGetValue ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            // 0xe combines 0x2, 0x4 and 0x8, which are the triggers that affect the error text.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read RegisterViewModel.error
                    if (registerViewModel != null) {
                        registerViewModelError = registerViewModel.getError();
                    }
                    updateLiveDataRegistration(1, registerViewModelError);


                    // read RegisterViewModel.error.getValue().equals("")
                    if (registerViewModelError != null) {
                        registerViewModelErrorGetValue = registerViewModelError.getValue();
                    }
                    // Only an empty string hides the error text. A null value leaves the flag
                    // false, so null and any non-empty message both give VISIBLE, while "" gives
                    // GONE.
                    if (registerViewModelErrorGetValue != null) {
                        registerViewModelErrorEquals = registerViewModelErrorGetValue.equals("");
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(registerViewModelErrorEquals) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read RegisterViewModel.error.getValue().equals("") ? View.GONE : View.VISIBLE
                    registerViewModelErrorEqualsViewGONEViewVISIBLE = registerViewModelErrorEquals ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // mboundView3 is the error text at slot 3 and has no public field.
            this.mboundView3.setVisibility(registerViewModelErrorEqualsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The two views swap: loading true gives continue INVISIBLE and loader VISIBLE, and
            // false gives the reverse. INVISIBLE keeps the button's space in the layout.
            this.yappasdkContinue.setVisibility(registerViewModelLoadingViewINVISIBLEViewVISIBLE);
            this.yappasdkLoader.setVisibility(registerViewModelLoadingViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
