/*
 * Keeps the followers screen's loader visible only while the bound user view model reports that
 * followers are loading. Setting the view model, or a change in its isLoadingFollowers LiveData,
 * sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits, re-reads the LiveData, re-registers its observation and sets the loader's visibility.
 * After construction, mDirtyFlags is only read or written under the instance lock.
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

public class YappasdkFragmentFollowersBindingImpl extends YappasdkFragmentFollowersBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.yappasdk_search_user, 2);
    sViewsWithIds.put(R.id.yappasdk_search_icon, 3);
    sViewsWithIds.put(R.id.yappasdk_followersRecyclerView, 4);
    sViewsWithIds.put(R.id.yappasdk_txt_no_results, 5);
    sViewsWithIds.put(R.id.yappasdk_no_results_icon, 6);
    sViewsWithIds.put(R.id.yappasdk_title_no_results, 7);
    sViewsWithIds.put(R.id.yappasdk_go_home_no_results, 8);
    sViewsWithIds.put(R.id.yappasdk_no_followers, 9);
    sViewsWithIds.put(R.id.yappasdk_no_followers_icon, 10);
    sViewsWithIds.put(R.id.yappasdk_title, 11);
    sViewsWithIds.put(R.id.yappasdk_go_home, 12);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bits: 0x1 means the loading LiveData changed, 0x2 the view model was replaced, 0x4 a full
   * rebind. All bits start set, so pending bindings are reported until invalidateAll narrows this
   * to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public YappasdkFragmentFollowersBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot 0 is the root and slots 2 to 12 are the ID-mapped views; slot 1 has no ID entry and is
    // filled from its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private YappasdkFragmentFollowersBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observable slots; slot 0 is the loading LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.yappasdkLoader.setTag(null);
    setRootTag(root);
    // Gives the loader its first visibility; with no view model set yet, that resolves to GONE.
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

  /**
   * Only the userViewModel ID is accepted; other IDs return false and store nothing. A value of
   * another type throws ClassCastException.
   */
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

  /**
   * The model is not read here; executeBindings reads it later. Null drops the LiveData
   * observation and hides the loader.
   */
  public void setUserViewModel(@Nullable com.ixsarel.sdk.business.user.UserViewModel UserViewModel) {
    this.mUserViewModel = UserViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.userViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeUserViewModelIsLoadingFollowers((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * LiveData changes arrive as BR._all and mark bit 0x1; returning true requests a rebind, and any
   * other field ID is ignored.
   */
  private boolean onChangeUserViewModelIsLoadingFollowers(androidx.lifecycle.LiveData<java.lang.Boolean> UserViewModelIsLoadingFollowers, int fieldId) {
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
    // Taking and zeroing the flags in one locked step keeps a change that lands during this pass
    // for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> userViewModelIsLoadingFollowers = null;
    java.lang.Boolean userViewModelIsLoadingFollowersGetValue = null;
    com.ixsarel.sdk.business.user.UserViewModel userViewModel = mUserViewModel;
    boolean userViewModelIsLoadingFollowersBoolean = false;
    int userViewModelIsLoadingFollowersViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x7L) != 0) {



                if (userViewModel != null) {
                    // read UserViewModel.isLoadingFollowers()
                    userViewModelIsLoadingFollowers = userViewModel.isLoadingFollowers();
                }
                // Registering null removes the earlier observation, so a replaced model's LiveData
                // stops triggering rebinds.
                updateLiveDataRegistration(0, userViewModelIsLoadingFollowers);


                // A missing LiveData, or one with no value yet, yields null, which safeUnbox turns
                // into false.
                if (userViewModelIsLoadingFollowers != null) {
                    // read UserViewModel.isLoadingFollowers().getValue()
                    userViewModelIsLoadingFollowersGetValue = userViewModelIsLoadingFollowers.getValue();
                }


                // read safeUnbox(UserViewModel.isLoadingFollowers().getValue())
                userViewModelIsLoadingFollowersBoolean = androidx.databinding.ViewDataBinding.safeUnbox(userViewModelIsLoadingFollowersGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(userViewModelIsLoadingFollowersBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(UserViewModel.isLoadingFollowers().getValue()) ? View.VISIBLE : View.GONE
                userViewModelIsLoadingFollowersViewVISIBLEViewGONE = ((userViewModelIsLoadingFollowersBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

        // Example: true gives VISIBLE; false, null or no view model gives GONE.
        this.yappasdkLoader.setVisibility(userViewModelIsLoadingFollowersViewVISIBLEViewGONE);
    }
  }
}
