/*
 * Connects the notifications screen layout to typed view references and runs an empty binding
 * cycle, since the layout binds no expressions or variables. The public constructor lets
 * mapBindings fill a nine-slot array from the root view tree, passes slots 1 to 8 to the parent
 * and keeps slot 0 as the root. invalidateAll and executeBindings share mDirtyFlags under the
 * instance lock: the first sets it and requests a rebind, the second only clears it.
 */
package com.ixsarel.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsarel.sdk.R;

public class YappasdkFragmentNotificationsBindingImpl extends YappasdkFragmentNotificationsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array, and the private constructor casts by
        // slot. For example, the back button's id must stay at 2 to be cast to MaterialButton.
        sViewsWithIds.put(R.id.yappasdk_app_header, 1);
        sViewsWithIds.put(R.id.yappasdk_back_button, 2);
        sViewsWithIds.put(R.id.yappasdk_settings_container, 3);
        sViewsWithIds.put(R.id.yappasdk_notificationsRecyclerView, 4);
        sViewsWithIds.put(R.id.yappasdk_txt_no_results, 5);
        sViewsWithIds.put(R.id.yappasdk_no_results_icon, 6);
        sViewsWithIds.put(R.id.yappasdk_title_no_results, 7);
        sViewsWithIds.put(R.id.yappasdk_go_home_no_results, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public YappasdkFragmentNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private YappasdkFragmentNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all bits set; this narrows it to the single invalidate-all bit
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reports success for any id and keeps nothing, as the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
