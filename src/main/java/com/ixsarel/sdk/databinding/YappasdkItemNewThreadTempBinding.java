/*
 * Holds the six id-bearing views of yappasdk_item_new_thread_temp and a nullable
 * NewCommentConversation model, and exposes static inflate and bind calls that resolve to a
 * concrete subclass for that layout. The constructor takes the views in field order and assigns
 * each final field once; setModel is abstract and getModel reads the protected field. The
 * overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.model.NewCommentConversation;

public abstract class YappasdkItemNewThreadTempBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout yappasdkFooterRecord;

  @NonNull
  public final LinearLayout yappasdkRecordButtons;

  @NonNull
  public final MaterialButton yappasdkStartAudio;

  @NonNull
  public final MaterialButton yappasdkStartUpload;

  @NonNull
  public final MaterialButton yappasdkStartVideo;

  @NonNull
  public final ConstraintLayout yappasdkVideoContainer;

  /**
   * Written by the subclass's setModel; getModel returns it as stored, possibly null.
   */
  @Bindable
  protected NewCommentConversation mModel;

  /**
   * The argument order must match the field order; the parent receives the component, root and
   * number of observed local fields before the fields are assigned.
   */
  protected YappasdkItemNewThreadTempBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout yappasdkFooterRecord, LinearLayout yappasdkRecordButtons,
      MaterialButton yappasdkStartAudio, MaterialButton yappasdkStartUpload,
      MaterialButton yappasdkStartVideo, ConstraintLayout yappasdkVideoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkFooterRecord = yappasdkFooterRecord;
    this.yappasdkRecordButtons = yappasdkRecordButtons;
    this.yappasdkStartAudio = yappasdkStartAudio;
    this.yappasdkStartUpload = yappasdkStartUpload;
    this.yappasdkStartVideo = yappasdkStartVideo;
    this.yappasdkVideoContainer = yappasdkVideoContainer;
  }

  public abstract void setModel(@Nullable NewCommentConversation model);

  @Nullable
  public NewCommentConversation getModel() {
    return mModel;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the inflated view is added
   * to root.
   */
  @NonNull
  public static YappasdkItemNewThreadTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkItemNewThreadTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YappasdkItemNewThreadTempBinding>inflateInternal(inflater, R.layout.yappasdk_item_new_thread_temp, root, attachToRoot, component);
  }

  /**
   * With no parent, the view is returned unattached and without container layout parameters.
   */
  @NonNull
  public static YappasdkItemNewThreadTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkItemNewThreadTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YappasdkItemNewThreadTempBinding>inflateInternal(inflater, R.layout.yappasdk_item_new_thread_temp, null, false, component);
  }

  public static YappasdkItemNewThreadTempBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkItemNewThreadTempBinding bind(@NonNull View view, @Nullable Object component) {
    // Takes the binding for a view already inflated from this layout and casts it to this type.
    return (YappasdkItemNewThreadTempBinding)bind(component, view, R.layout.yappasdk_item_new_thread_temp);
  }
}
