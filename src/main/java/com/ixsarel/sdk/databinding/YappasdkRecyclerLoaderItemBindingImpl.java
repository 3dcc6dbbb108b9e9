/*
 * Maps the inflated loader item into a three-slot array. Slots 1 and 2 become the parent's
 * container and Loader fields, and slot 0 becomes the root ConstraintLayout. No variables exist:
 * setVariable stores nothing, and executeBindings only clears the dirty flags under
 * synchronized(this). A call to invalidateAll or a new instance sets the flags again and requests
 * a rebind.
 */
package com.ixsarel.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.R;

public class YappasdkRecyclerLoaderItemBindingImpl extends YappasdkRecyclerLoaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Container is slot 1 and loader is slot 2. The constructor must read the same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yappasdk_loader_container, 1);
        sViewsWithIds.put(R.id.yappasdk_loader, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public YappasdkRecyclerLoaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YappasdkRecyclerLoaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Loader cast requires the layout to declare that class at the yappasdk_loader id.
        super(bindingComponent, root, 0
            , (com.ixsarel.sdk.utils.extensions.ui.Loader) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, a single 0x1L bit is enough to mark the binding pending.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
