/*
 * Drives two views of the registration details screen from the register view model's loading
 * LiveData: the loader shows while loading, and the finish view is hidden. Setting the view model,
 * or a change in that LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * takes and clears the bits, re-registers the observation and applies both visibilities in the
 * same pass. After construction, mDirtyFlags is only touched under the instance lock.
 */
package com.ixsarel.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;

public class YappasdkRegisterDetailsBindingImpl extends YappasdkRegisterDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 and 2 have no ID entry; mapBindings fills them from their binding tags, which the
   * constructor then clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.yappasdk_back_button, 3);
    sViewsWithIds.put(R.id.yappasdk_ixsarel_logo_container, 4);
    sViewsWithIds.put(R.id.yappasdk_ixsarel_logo, 5);
    sViewsWithIds.put(R.id.yappasdk_ixsarel_text, 6);
    sViewsWithIds.put(R.id.yappasdk_txt_title, 7);
    sViewsWithIds.put(R.id.yappasdk_first_name, 8);
    sViewsWithIds.put(R.id.yappasdk_last_name, 9);
    sViewsWithIds.put(R.id.yappasdk_country_selector, 10);
    sViewsWithIds.put(R.id.yappasdk_ccp, 11);
    sViewsWithIds.put(R.id.yappasdk_phone, 12);
    sViewsWithIds.put(R.id.yappasdk_divider, 13);
    sViewsWithIds.put(R.id.yappasdk_skip_step, 14);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bits: 0x1 means the loading LiveData changed, 0x2 the view model was replaced, 0x4 a full
   * rebind. Starting all-set reports pending bindings until invalidateAll sets 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public YappasdkRegisterDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A 15-slot array: the root at 0, the tagged views at 1 and 2, and the ID-mapped views at 3 to
    // 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private YappasdkRegisterDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, index 0, holds the loading LiveData; each cast's index must match
    // sViewsWithIds.
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.hbb20.CountryCodePicker) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField) bindings[8]
        , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.yappasdkFinish.setTag(null);
    this.yappasdkLoader.setTag(null);
    setRootTag(root);
    // The first pass, with no view model, reads loading as false: the finish view is VISIBLE and
    // the loader GONE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Other variable IDs return false and store nothing; a value of another type throws
    // ClassCastException.
    if (BR.registerViewModel == variableId) {
      setRegisterViewModel((com.ixsarel.sdk.business.user.RegisterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only marks bit 0x2 and requests a rebind; the loading LiveData is read in executeBindings.
   * Null hides the loader.
   */
  public void setRegisterViewModel(@Nullable com.ixsarel.sdk.business.user.RegisterViewModel RegisterViewModel) {
    this.mRegisterViewModel = RegisterViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.registerViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRegisterViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * LiveData changes arrive as BR._all, mark bit 0x1 and return true so a rebind follows; other
   * field IDs are ignored.
   */
  private boolean onChangeRegisterViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> RegisterViewModelLoading, int fieldId) {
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
    // The flags are taken and zeroed together, so a change during this pass stays set for the
    // next.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> registerViewModelLoading = null;
    java.lang.Boolean registerViewModelLoadingGetValue = null;
    com.ixsarel.sdk.business.user.RegisterViewModel registerViewModel = mRegisterViewModel;
    boolean registerViewModelLoadingBoolean = false;
    int registerViewModelLoadingViewINVISIBLEViewVISIBLE = 0;
    int registerViewModelLoadingViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x7L) != 0) {



                if (registerViewModel != null) {
                    // read registerViewModel.loading
                    registerViewModelLoading = registerViewModel.getLoading();
                }
                // Registering null drops any earlier observation, and a replaced model's LiveData
                // then stops triggering rebinds.
                updateLiveDataRegistration(0, registerViewModelLoading);


                // No LiveData, or no value yet, gives null, which is unboxed to false.
                if (registerViewModelLoading != null) {
                    // read registerViewModel.loading.getValue()
                    registerViewModelLoadingGetValue = registerViewModelLoading.getValue();
                }


                // read safeUnbox(registerViewModel.loading.getValue())
                registerViewModelLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(registerViewModelLoadingGetValue);
            // 0x8/0x10 and 0x20/0x40 record, in this local copy only, which branch each of the two
            // conditions took.
            if((dirtyFlags & 0x7L) != 0) {
                if(registerViewModelLoadingBoolean) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read safeUnbox(registerViewModel.loading.getValue()) ? View.INVISIBLE : View.VISIBLE
                registerViewModelLoadingViewINVISIBLEViewVISIBLE = ((registerViewModelLoadingBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read safeUnbox(registerViewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                registerViewModelLoadingViewVISIBLEViewGONE = ((registerViewModelLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

        // Example: loading true makes the finish view INVISIBLE, so it keeps its layout space, and
        // the loader VISIBLE; false or null makes the finish view VISIBLE and the loader GONE.
        this.yappasdkFinish.setVisibility(registerViewModelLoadingViewINVISIBLEViewVISIBLE);
        this.yappasdkLoader.setVisibility(registerViewModelLoadingViewVISIBLEViewGONE);
    }
  }
}
