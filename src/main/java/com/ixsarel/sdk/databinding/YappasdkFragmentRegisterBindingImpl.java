/*
 * Binds the registration screen's views to a RegisterViewModel and keeps four of them in step with
 * five LiveData values. It first maps the layout's views into the parent binding's fields. Setting
 * the view model, or a change in any observed LiveData, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits, reads only the LiveData the bits call
 * for, and re-registers observers by slot index. It then sets visibility on the two inner
 * LinearLayouts, the loader and the register button. Bits 0x1 to 0x10 follow LiveData slots 0 to
 * 4, 0x20 marks a new view model and 0x40 a full refresh.
 */
package com.ixsarel.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;

public class YappasdkFragmentRegisterBindingImpl extends YappasdkFragmentRegisterBinding  {

    /**
     * Stays null, so mapBindings handles no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 to 26 of the bindings array. Slots 0 to 4 hold the views found
     * without an id entry: the root, the two inner LinearLayouts, the loader and the register
     * button.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yappasdk_ixsarel_logo_container, 5);
        sViewsWithIds.put(R.id.yappasdk_ixsarel_logo, 6);
        sViewsWithIds.put(R.id.yappasdk_ixsarel_text, 7);
        sViewsWithIds.put(R.id.yappasdk_txt_title, 8);
        sViewsWithIds.put(R.id.yappasdk_socials, 9);
        sViewsWithIds.put(R.id.yappasdk_google, 10);
        sViewsWithIds.put(R.id.yappasdk_facebook, 11);
        sViewsWithIds.put(R.id.yappasdk_divider, 12);
        sViewsWithIds.put(R.id.yappasdk_divider_1, 13);
        sViewsWithIds.put(R.id.yappasdk_or_txt, 14);
        sViewsWithIds.put(R.id.yappasdk_divider_2, 15);
        sViewsWithIds.put(R.id.yappasdk_username, 16);
        sViewsWithIds.put(R.id.yappasdk_email, 17);
        sViewsWithIds.put(R.id.yappasdk_password, 18);
        sViewsWithIds.put(R.id.yappasdk_confirm_password, 19);
        sViewsWithIds.put(R.id.yappasdk_tyc_layout, 20);
        sViewsWithIds.put(R.id.yappasdk_tycCheckBox, 21);
        sViewsWithIds.put(R.id.yappasdk_tycTextView, 22);
        sViewsWithIds.put(R.id.error_text, 23);
        sViewsWithIds.put(R.id.yappasdk_divider_0, 24);
        sViewsWithIds.put(R.id.yappasdk_login, 25);
        sViewsWithIds.put(R.id.yappasdk_back_button, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Inner layout made VISIBLE only while isLoadingAvailability is true and displayName is
     * non-empty, otherwise GONE.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Inner layout made VISIBLE only while isLoadingEmailAvailability is true and displayEmail is
     * non-empty, otherwise GONE.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * mapBindings walks root and fills a 27-slot array, indexes 0 to 26, from the binding tags and
     * from sViewsWithIds. The private constructor then casts each slot.
     */
    public YappasdkFragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private YappasdkFragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots, matching ids 0 to 4 in onFieldChange and
        // updateLiveDataRegistration. Each cast must match the parent constructor's parameter type
        // in that position, or it throws ClassCastException at run time.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The views bound by expressions get their binding tag cleared once they have been located
        // in the array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.yappasdkLoader.setTag(null);
        this.yappasdkRegister.setTag(null);
        // Tags root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the model state (or its absence)
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every group mask (0x69, 0x66, 0x70), so the next pass recomputes
                // every bound view. Assigning instead of OR-ing loses nothing, because the full
                // refresh covers the earlier bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including one set only for a full refresh or a new view
            // model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the registerViewModel id is accepted, and a value of another type throws
        // ClassCastException at the cast. Any other id returns false, so the caller can tell the
        // variable was not taken.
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
            // 0x20 is in all three group masks, so a new model, or null, recomputes every bound
            // view. With null, every LiveData local stays null and unboxes to false: both inner
            // layouts and the loader go GONE, and the register button is VISIBLE.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of the binding's own bindable property before the rebind is
        // requested.
        notifyPropertyChanged(BR.registerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // each case must match that slot's LiveData type and dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterViewModelIsLoadingEmailAvailability((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRegisterViewModelIsLoadingAvailability((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeRegisterViewModelDisplayName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeRegisterViewModelDisplayEmail((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeRegisterViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot schedules nothing.
        return false;
    }
    private boolean onChangeRegisterViewModelIsLoadingEmailAvailability(androidx.lifecycle.LiveData<java.lang.Boolean> RegisterViewModelIsLoadingEmailAvailability, int fieldId) {
        // LiveData changes arrive with BR._all. Only then is bit 0x1 set and true returned, which
        // lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelIsLoadingAvailability(androidx.lifecycle.LiveData<java.lang.Boolean> RegisterViewModelIsLoadingAvailability, int fieldId) {
        // Same pattern for slot 1, bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelDisplayName(androidx.lifecycle.LiveData<java.lang.String> RegisterViewModelDisplayName, int fieldId) {
        // Same pattern for slot 2, bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelDisplayEmail(androidx.lifecycle.LiveData<java.lang.String> RegisterViewModelDisplayEmail, int fieldId) {
        // Same pattern for slot 3, bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> RegisterViewModelLoading, int fieldId) {
        // Same pattern for slot 4, bit 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step. A change that arrives while this pass
        // runs sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults cover a null model or null LiveData; safeUnbox turns a null Boolean into false.
        boolean registerViewModelIsLoadingEmailAvailabilityBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> registerViewModelIsLoadingEmailAvailability = null;
        boolean registerViewModelLoading1 = false;
        boolean registerViewModelIsLoadingAvailabilityBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> registerViewModelIsLoadingAvailability = null;
        java.lang.String registerViewModelDisplayNameGet = null;
        boolean registerViewModelIsLoadingAvailabilityJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.String> registerViewModelDisplayName = null;
        java.lang.Boolean registerViewModelLoadingBoolean = null;
        com.ixsarel.sdk.business.user.RegisterViewModel registerViewModel = mRegisterViewModel;
        boolean registerViewModelIsLoadingEmailAvailabilityJavaLangObjectNull = false;
        int registerViewModelLoading1ViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> registerViewModelDisplayEmail = null;
        java.lang.String registerViewModelDisplayEmailGet = null;
        boolean registerViewModelDisplayEmailGetLengthJavaLangObjectNull = false;
        java.lang.Boolean registerViewModelIsLoadingEmailAvailabilityGet = null;
        int registerViewModelIsLoadingAvailabilityRegisterViewModelDisplayNameGetLengthJavaLangObjectNullViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> registerViewModelLoading = null;
        java.lang.Boolean registerViewModelIsLoadingAvailabilityGet = null;
        int registerViewModelIsLoadingEmailAvailabilityRegisterViewModelDisplayEmailGetLengthJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int registerViewModelLoading1View_VISIBLEViewGONE = 0;
        boolean registerViewModelDisplayNameGetLengthJavaLangObjectNull = false;

        // 0x7f is any of the seven input bits, 0x1 through 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x69 is 0x40 | 0x20 | 0x8 | 0x1: a full refresh, a new model, displayEmail or
            // isLoadingEmailAvailability. Any of these recomputes mboundView2.
            if ((dirtyFlags & 0x69L) != 0) {

                    if (registerViewModel != null) {
                        // read registerViewModel.isLoadingEmailAvailability
                        registerViewModelIsLoadingEmailAvailability = registerViewModel.isLoadingEmailAvailability();
                    }
                    // Points slot 0's observer at this LiveData, or removes it when the LiveData
                    // is null. The same step follows for slots 1, 4, 2 and 3.
                    updateLiveDataRegistration(0, registerViewModelIsLoadingEmailAvailability);


                    if (registerViewModelIsLoadingEmailAvailability != null) {
                        // read registerViewModel.isLoadingEmailAvailability.getValue()
                        registerViewModelIsLoadingEmailAvailabilityGet = registerViewModelIsLoadingEmailAvailability.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.isLoadingEmailAvailability.getValue())
                    registerViewModelIsLoadingEmailAvailabilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(registerViewModelIsLoadingEmailAvailabilityGet);
                // Records the branch taken: 0x40000 when true, 0x20000 when false. Only 0x40000 is
                // checked later, to decide whether displayEmail is read at all.
                if((dirtyFlags & 0x69L) != 0) {
                    if(registerViewModelIsLoadingEmailAvailabilityBoolean) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // 0x66 is 0x40 | 0x20 | 0x4 | 0x2: a full refresh, a new model, displayName or
            // isLoadingAvailability. Any of these recomputes mboundView1.
            if ((dirtyFlags & 0x66L) != 0) {

                    if (registerViewModel != null) {
                        // read registerViewModel.isLoadingAvailability
                        registerViewModelIsLoadingAvailability = registerViewModel.isLoadingAvailability();
                    }
                    updateLiveDataRegistration(1, registerViewModelIsLoadingAvailability);


                    if (registerViewModelIsLoadingAvailability != null) {
                        // read registerViewModel.isLoadingAvailability.getValue()
                        registerViewModelIsLoadingAvailabilityGet = registerViewModelIsLoadingAvailability.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.isLoadingAvailability.getValue())
                    registerViewModelIsLoadingAvailabilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(registerViewModelIsLoadingAvailabilityGet);
                // Records the branch taken: 0x4000 when true, 0x2000 when false. Only 0x4000 is
                // checked later, to gate reading displayName.
                if((dirtyFlags & 0x66L) != 0) {
                    if(registerViewModelIsLoadingAvailabilityBoolean) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // 0x70 is 0x40 | 0x20 | 0x10: a full refresh, a new model or loading.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (registerViewModel != null) {
                        // read registerViewModel.loading
                        registerViewModelLoading = registerViewModel.getLoading();
                    }
                    updateLiveDataRegistration(4, registerViewModelLoading);


                    if (registerViewModelLoading != null) {
                        // read registerViewModel.loading.getValue()
                        registerViewModelLoadingBoolean = registerViewModelLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.loading.getValue())
                    registerViewModelLoading1 = androidx.databinding.ViewDataBinding.safeUnbox(registerViewModelLoadingBoolean);
                // These branch bits are recorded but never read later. A true value gives loader
                // VISIBLE and register INVISIBLE, so the button keeps its space in the layout;
                // false gives loader GONE and register VISIBLE.
                if((dirtyFlags & 0x70L) != 0) {
                    if(registerViewModelLoading1) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                    registerViewModelLoading1View_VISIBLEViewGONE = ((registerViewModelLoading1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.loading.getValue()) ? View.INVISIBLE : View.VISIBLE
                    registerViewModelLoading1ViewINVISIBLEViewVISIBLE = ((registerViewModelLoading1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        // displayName is read, and observed in slot 2, only when isLoadingAvailability is true.
        // Otherwise mboundView1 goes GONE without the name being looked at.
        if ((dirtyFlags & 0x4000L) != 0) {



                if (registerViewModel != null) {
                    // read registerViewModel.displayName
                    registerViewModelDisplayName = registerViewModel.getDisplayName();
                }
                updateLiveDataRegistration(2, registerViewModelDisplayName);


                // A null value counts as length 0. So null and "" both give false, while "abc"
                // gives 3 > 0, which is true.
                if (registerViewModelDisplayName != null) {
                    // read registerViewModel.displayName.getValue()
                    registerViewModelDisplayNameGet = registerViewModelDisplayName.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.displayName.getValue() != null ? registerViewModel.displayName.getValue().length() : 0) > 0
                registerViewModelDisplayNameGetLengthJavaLangObjectNull = (androidx.databinding.ViewDataBinding.safeUnbox(registerViewModelDisplayNameGet != null ? registerViewModelDisplayNameGet.length() : 0)) > 0;
        }
        // displayEmail is read, and observed in slot 3, only when isLoadingEmailAvailability is
        // true. A null or empty email gives false.
        if ((dirtyFlags & 0x40000L) != 0) {



                if (registerViewModel != null) {
                    // read registerViewModel.displayEmail
                    registerViewModelDisplayEmail = registerViewModel.getDisplayEmail();
                }
                updateLiveDataRegistration(3, registerViewModelDisplayEmail);


                if (registerViewModelDisplayEmail != null) {
                    // read registerViewModel.displayEmail.getValue()
                    registerViewModelDisplayEmailGet = registerViewModelDisplayEmail.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.displayEmail.getValue() != null ? registerViewModel.displayEmail.getValue().length() : 0) > 0
                registerViewModelDisplayEmailGetLengthJavaLangObjectNull = (androidx.databinding.ViewDataBinding.safeUnbox(registerViewModelDisplayEmailGet != null ? registerViewModelDisplayEmailGet.length() : 0)) > 0;
        }

        // Combines the two name inputs. With isLoadingAvailability true and displayName "abc",
        // mboundView1 becomes VISIBLE; if either is false or empty, it becomes GONE.
        if ((dirtyFlags & 0x66L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.isLoadingAvailability.getValue()) ? (androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.displayName.getValue() != null ? registerViewModel.displayName.getValue().length() : 0) > 0) : false
                registerViewModelIsLoadingAvailabilityJavaLangObjectNull = ((registerViewModelIsLoadingAvailabilityBoolean) ? (androidx.databinding.ViewDataBinding.safeUnbox(registerViewModelDisplayNameGetLengthJavaLangObjectNull)) : (false));
            // 0x1000 and 0x800 only record the outcome; no later check reads them.
            if((dirtyFlags & 0x66L) != 0) {
                if(registerViewModelIsLoadingAvailabilityJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.isLoadingAvailability.getValue()) ? (androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.displayName.getValue() != null ? registerViewModel.displayName.getValue().length() : 0) > 0) : false ? View.VISIBLE : View.GONE
                registerViewModelIsLoadingAvailabilityRegisterViewModelDisplayNameGetLengthJavaLangObjectNullViewVISIBLEViewGONE = ((registerViewModelIsLoadingAvailabilityJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same combination for email: mboundView2 is VISIBLE only when isLoadingEmailAvailability
        // is true and displayEmail is non-empty.
        if ((dirtyFlags & 0x69L) != 0) {




                // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.isLoadingEmailAvailability.getValue()) ? (androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.displayEmail.getValue() != null ? registerViewModel.displayEmail.getValue().length() : 0) > 0) : false
                registerViewModelIsLoadingEmailAvailabilityJavaLangObjectNull = ((registerViewModelIsLoadingEmailAvailabilityBoolean) ? (androidx.databinding.ViewDataBinding.safeUnbox(registerViewModelDisplayEmailGetLengthJavaLangObjectNull)) : (false));
            // 0x100 and 0x80 only record the outcome; no later check reads them.
            if((dirtyFlags & 0x69L) != 0) {
                if(registerViewModelIsLoadingEmailAvailabilityJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.isLoadingEmailAvailability.getValue()) ? (androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.displayEmail.getValue() != null ? registerViewModel.displayEmail.getValue().length() : 0) > 0) : false ? View.VISIBLE : View.GONE
                registerViewModelIsLoadingEmailAvailabilityRegisterViewModelDisplayEmailGetLengthJavaLangObjectNullViewVISIBLEViewGONE = ((registerViewModelIsLoadingEmailAvailabilityJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are touched only when their group's bits were dirty, so a change to loading alone
        // leaves both inner layouts as they were.
        if ((dirtyFlags & 0x66L) != 0) {

            this.mboundView1.setVisibility(registerViewModelIsLoadingAvailabilityRegisterViewModelDisplayNameGetLengthJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x69L) != 0) {

            this.mboundView2.setVisibility(registerViewModelIsLoadingEmailAvailabilityRegisterViewModelDisplayEmailGetLengthJavaLangObjectNullViewVISIBLEViewGONE);
        }
        // Loader and register button are set from the same value, so exactly one of them is
        // visible.
        if ((dirtyFlags & 0x70L) != 0) {

            this.yappasdkLoader.setVisibility(registerViewModelLoading1View_VISIBLEViewGONE);
            this.yappasdkRegister.setVisibility(registerViewModelLoading1ViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
