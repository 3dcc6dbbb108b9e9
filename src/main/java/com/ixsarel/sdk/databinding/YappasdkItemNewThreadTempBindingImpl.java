/*
 * Concrete binding for yappasdk_item_new_thread_temp. A static table assigns six view ids to slots
 * 1 to 6. The constructor fills a seven-slot array through mapBindings, casts the slots into the
 * parent's fields and keeps the CardView root from slot 0. Dirty flags drive rebinding:
 * invalidateAll sets 0x2 and requests a rebind, hasPendingBindings is true while any bit is set,
 * and executeBindings resets the flags to 0 without touching any view.
 */
package com.ixsarel.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;

public class YappasdkItemNewThreadTempBindingImpl extends YappasdkItemNewThreadTempBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root; six entries plus the root give
        // the 7 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yappasdk_video_container, 1);
        sViewsWithIds.put(R.id.yappasdk_footer_record, 2);
        sViewsWithIds.put(R.id.yappasdk_record_buttons, 3);
        sViewsWithIds.put(R.id.yappasdk_start_audio, 4);
        sViewsWithIds.put(R.id.yappasdk_start_video, 5);
        sViewsWithIds.put(R.id.yappasdk_start_upload, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public YappasdkItemNewThreadTempBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The order follows the parent's parameters, so yappasdkStartUpload at slot 6 is passed before
     * yappasdkStartVideo at slot 5.
     */
    private YappasdkItemNewThreadTempBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 with a rebind requested, so the binding reports pending work
        // until executeBindings resets it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.model is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.model == variableId) {
            setModel((com.ixsarel.sdk.model.NewCommentConversation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixsarel.sdk.model.NewCommentConversation Model) {
        // Stores the reference without requesting a rebind.
        this.mModel = Model;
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
