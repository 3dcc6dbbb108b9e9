/*
 * Concrete binding for yappasdk_item_new_thread. A static table maps 29 view ids to slots 1 to 29.
 * The constructor asks ViewDataBinding.mapBindings to fill a 30-slot array from the root view,
 * then casts each slot to its view type and passes it to the abstract parent. A long of dirty
 * flags links the rebinding methods: invalidateAll sets a bit and schedules a rebind,
 * hasPendingBindings reports any set bit, and executeBindings clears them. No observable fields
 * are tracked, and executeBindings writes nothing to the views.
 */
package com.ixsarel.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsarel.sdk.BR;
import com.ixsarel.sdk.R;

public class YappasdkItemNewThreadBindingImpl extends YappasdkItemNewThreadBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The key is the view id and the value is the slot in the bindings array; slot 0 is left
        // for the root, which is why 30 is passed to mapBindings for 29 entries. For example,
        // yappasdk_post_yap goes to slot 29, which the constructor casts to MaterialButton and
        // passes as yappasdkPostYap.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yappasdk_video_container, 1);
        sViewsWithIds.put(R.id.yappasdk_background, 2);
        sViewsWithIds.put(R.id.yappasdk_videoplayer, 3);
        sViewsWithIds.put(R.id.yappasdk_video_uploading, 4);
        sViewsWithIds.put(R.id.yappasdk_upload_background, 5);
        sViewsWithIds.put(R.id.yappasdk_upload_background_imageview, 6);
        sViewsWithIds.put(R.id.yappasdk_uploading, 7);
        sViewsWithIds.put(R.id.yappasdk_uploading_text, 8);
        sViewsWithIds.put(R.id.yappasdk_loader, 9);
        sViewsWithIds.put(R.id.yappasdk_video_mode, 10);
        sViewsWithIds.put(R.id.yappasdk_camera, 11);
        sViewsWithIds.put(R.id.yappasdk_mic_background, 12);
        sViewsWithIds.put(R.id.yappasdk_mic, 13);
        sViewsWithIds.put(R.id.yappasdk_player_bar, 14);
        sViewsWithIds.put(R.id.yappasdk_progress, 15);
        sViewsWithIds.put(R.id.yappasdk_duration, 16);
        sViewsWithIds.put(R.id.yappasdk_loading_media, 17);
        sViewsWithIds.put(R.id.yappasdk_user_background, 18);
        sViewsWithIds.put(R.id.yappasdk_cancel_yapp_bg, 19);
        sViewsWithIds.put(R.id.yappasdk_cancel_yapp, 20);
        sViewsWithIds.put(R.id.yappasdk_footer_record, 21);
        sViewsWithIds.put(R.id.yappasdk_record_buttons, 22);
        sViewsWithIds.put(R.id.yappasdk_start_audio, 23);
        sViewsWithIds.put(R.id.yappasdk_start_video, 24);
        sViewsWithIds.put(R.id.yappasdk_start_upload, 25);
        sViewsWithIds.put(R.id.yappasdk_footer_finished, 26);
        sViewsWithIds.put(R.id.linearLayout1, 27);
        sViewsWithIds.put(R.id.yappasdk_record_again, 28);
        sViewsWithIds.put(R.id.yappasdk_post_yap, 29);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * mapBindings walks the view tree of root and returns an array in which each id from
     * sViewsWithIds sits at its mapped index.
     */
    public YappasdkItemNewThreadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the parent's parameter order, not slot order: the first view is slot 27
     * (linearLayout1) and the last is slot 3 (yappasdkVideoplayer). A view of another class at any
     * slot throws ClassCastException at its cast.
     */
    private YappasdkItemNewThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[2]
            , (com.ixsarel.sdk.lib.cameraview.CameraView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.ixsarel.sdk.utils.extensions.ui.Loader) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (android.widget.LinearLayout) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.ixsarel.sdk.utils.extensions.ui.FullScreenExoPlayer) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root view's tag now that mapping is done, then setRootTag records this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings is true
        // from the end of construction until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so reads and resets of
        // mDirtyFlags do not interleave; 0x2 replaces the previous flags rather than adding to
        // them.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts: after invalidateAll the value 0x2 gives true, and after
            // executeBindings the value 0 gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.model, which tells a caller that other variable ids do not
        // belong to this layout; a value that is not a NewCommentConversation throws
        // ClassCastException at the cast.
        boolean variableSet = true;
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
        // Only the field is written and no rebind is requested, so getModel returns Model at once.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the zero local field count passed to the parent: there are no
        // observed fields whose changes would mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state; nothing else is bound here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
