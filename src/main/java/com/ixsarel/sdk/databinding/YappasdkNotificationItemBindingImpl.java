/*
 * Maps the inflated notification item into a thirteen-slot array. Slots 1 to 12 go to the parent's
 * typed fields, and slot 0 is kept as the root CardView. The layout has no variables: setVariable
 * stores nothing, and executeBindings only clears the dirty flags. The binding therefore only
 * provides view references, with the flags guarded by synchronized(this).
 */
package com.ixsarel.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixsarel.sdk.R;

public class YappasdkNotificationItemBindingImpl extends YappasdkNotificationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the order of the puts. For example, yappasdk_show_more gets slot 12, which
        // the constructor passes as the MaterialButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yappasdk_unread, 1);
        sViewsWithIds.put(R.id.yappasdk_white_bg, 2);
        sViewsWithIds.put(R.id.yappasdk_userAvatar, 3);
        sViewsWithIds.put(R.id.yappasdk_welcome, 4);
        sViewsWithIds.put(R.id.yappasdk_notification_title_layout, 5);
        sViewsWithIds.put(R.id.yappasdk_notification_title, 6);
        sViewsWithIds.put(R.id.yappasdk_verify_icon_empty, 7);
        sViewsWithIds.put(R.id.yappasdk_verify_icon_layout, 8);
        sViewsWithIds.put(R.id.yappasdk_verify_icon, 9);
        sViewsWithIds.put(R.id.yappasdk_verify_icon_space, 10);
        sViewsWithIds.put(R.id.yappasdk_notification_detail, 11);
        sViewsWithIds.put(R.id.yappasdk_show_more, 12);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public YappasdkNotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the twelve keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private YappasdkNotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. bindings[11]
        // (notification detail) comes first and bindings[12] (show more) fourth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (com.ixsarel.sdk.lib.avatarview.views.AvatarView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag is 0x1L because this binding has no variables to track.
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
        // Returns true for every id and ignores the value, unlike the next-conversation binding,
        // which returns false for ids it doesn't know.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no view reads from a variable.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
