/*
 * Holds typed, non-null references to the views of the yappasdk_item_new_thread layout together
 * with a nullable NewCommentConversation model, and offers static inflate and bind calls that
 * return an instance for that layout. Each overload without a component fetches DataBindingUtil's
 * default component and forwards to a deprecated overload, which hands the fixed layout id to
 * ViewDataBinding. The protected constructor is the only place the final view fields are set, so a
 * caller gets a concrete subclass whose fields are filled once. setModel is abstract, leaving to
 * the subclass how a model is recorded, while getModel only reads the protected field.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.lib.cameraview.CameraView;
import com.ixsarel.sdk.model.NewCommentConversation;
import com.ixsarel.sdk.utils.extensions.ui.FullScreenExoPlayer;
import com.ixsarel.sdk.utils.extensions.ui.Loader;

public abstract class YappasdkItemNewThreadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final FrameLayout yappasdkBackground;

  @NonNull
  public final CameraView yappasdkCamera;

  @NonNull
  public final ImageView yappasdkCancelYapp;

  @NonNull
  public final ImageView yappasdkCancelYappBg;

  @NonNull
  public final TextView yappasdkDuration;

  @NonNull
  public final ConstraintLayout yappasdkFooterFinished;

  @NonNull
  public final ConstraintLayout yappasdkFooterRecord;

  @NonNull
  public final Loader yappasdkLoader;

  @NonNull
  public final ConstraintLayout yappasdkLoadingMedia;

  @NonNull
  public final ImageView yappasdkMic;

  @NonNull
  public final ImageView yappasdkMicBackground;

  @NonNull
  public final LinearLayout yappasdkPlayerBar;

  @NonNull
  public final MaterialButton yappasdkPostYap;

  @NonNull
  public final LinearProgressIndicator yappasdkProgress;

  @NonNull
  public final MaterialButton yappasdkRecordAgain;

  @NonNull
  public final LinearLayout yappasdkRecordButtons;

  @NonNull
  public final MaterialButton yappasdkStartAudio;

  @NonNull
  public final MaterialButton yappasdkStartUpload;

  @NonNull
  public final MaterialButton yappasdkStartVideo;

  @NonNull
  public final ConstraintLayout yappasdkUploadBackground;

  @NonNull
  public final ImageView yappasdkUploadBackgroundImageview;

  @NonNull
  public final LinearLayout yappasdkUploading;

  @NonNull
  public final TextView yappasdkUploadingText;

  @NonNull
  public final ImageView yappasdkUserBackground;

  @NonNull
  public final ConstraintLayout yappasdkVideoContainer;

  @NonNull
  public final ConstraintLayout yappasdkVideoMode;

  @NonNull
  public final ConstraintLayout yappasdkVideoUploading;

  @NonNull
  public final FullScreenExoPlayer yappasdkVideoplayer;

  @Bindable
  protected NewCommentConversation mModel;

  /**
   * Receives the views already located, in the same order as the field declarations, and passes
   * the binding component, root view and count of observed local fields to ViewDataBinding before
   * assigning them; the caller must match each argument to the right view.
   */
  protected YappasdkItemNewThreadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout1, FrameLayout yappasdkBackground, CameraView yappasdkCamera,
      ImageView yappasdkCancelYapp, ImageView yappasdkCancelYappBg, TextView yappasdkDuration,
      ConstraintLayout yappasdkFooterFinished, ConstraintLayout yappasdkFooterRecord,
      Loader yappasdkLoader, ConstraintLayout yappasdkLoadingMedia, ImageView yappasdkMic,
      ImageView yappasdkMicBackground, LinearLayout yappasdkPlayerBar,
      MaterialButton yappasdkPostYap, LinearProgressIndicator yappasdkProgress,
      MaterialButton yappasdkRecordAgain, LinearLayout yappasdkRecordButtons,
      MaterialButton yappasdkStartAudio, MaterialButton yappasdkStartUpload,
      MaterialButton yappasdkStartVideo, ConstraintLayout yappasdkUploadBackground,
      ImageView yappasdkUploadBackgroundImageview, LinearLayout yappasdkUploading,
      TextView yappasdkUploadingText, ImageView yappasdkUserBackground,
      ConstraintLayout yappasdkVideoContainer, ConstraintLayout yappasdkVideoMode,
      ConstraintLayout yappasdkVideoUploading, FullScreenExoPlayer yappasdkVideoplayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout1 = linearLayout1;
    this.yappasdkBackground = yappasdkBackground;
    this.yappasdkCamera = yappasdkCamera;
    this.yappasdkCancelYapp = yappasdkCancelYapp;
    this.yappasdkCancelYappBg = yappasdkCancelYappBg;
    this.yappasdkDuration = yappasdkDuration;
    this.yappasdkFooterFinished = yappasdkFooterFinished;
    this.yappasdkFooterRecord = yappasdkFooterRecord;
    this.yappasdkLoader = yappasdkLoader;
    this.yappasdkLoadingMedia = yappasdkLoadingMedia;
    this.yappasdkMic = yappasdkMic;
    this.yappasdkMicBackground = yappasdkMicBackground;
    this.yappasdkPlayerBar = yappasdkPlayerBar;
    this.yappasdkPostYap = yappasdkPostYap;
    this.yappasdkProgress = yappasdkProgress;
    this.yappasdkRecordAgain = yappasdkRecordAgain;
    this.yappasdkRecordButtons = yappasdkRecordButtons;
    this.yappasdkStartAudio = yappasdkStartAudio;
    this.yappasdkStartUpload = yappasdkStartUpload;
    this.yappasdkStartVideo = yappasdkStartVideo;
    this.yappasdkUploadBackground = yappasdkUploadBackground;
    this.yappasdkUploadBackgroundImageview = yappasdkUploadBackgroundImageview;
    this.yappasdkUploading = yappasdkUploading;
    this.yappasdkUploadingText = yappasdkUploadingText;
    this.yappasdkUserBackground = yappasdkUserBackground;
    this.yappasdkVideoContainer = yappasdkVideoContainer;
    this.yappasdkVideoMode = yappasdkVideoMode;
    this.yappasdkVideoUploading = yappasdkVideoUploading;
    this.yappasdkVideoplayer = yappasdkVideoplayer;
  }

  /**
   * Abstract so the layout-specific subclass decides how a new model is recorded; the annotation
   * allows null.
   */
  public abstract void setModel(@Nullable NewCommentConversation model);

  @Nullable
  public NewCommentConversation getModel() {
    return mModel;
  }

  /**
   * root supplies layout parameters for the inflated view, and with attachToRoot true the view is
   * also added to root.
   */
  @NonNull
  public static YappasdkItemNewThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the fixed layout id to inflateInternal, and the result is typed as this binding.
   */
  @NonNull
  @Deprecated
  public static YappasdkItemNewThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YappasdkItemNewThreadBinding>inflateInternal(inflater, R.layout.yappasdk_item_new_thread, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static YappasdkItemNewThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkItemNewThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YappasdkItemNewThreadBinding>inflateInternal(inflater, R.layout.yappasdk_item_new_thread, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, again using the default component.
   */
  public static YappasdkItemNewThreadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkItemNewThreadBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding returned for the view and layout id is cast to this type.
    return (YappasdkItemNewThreadBinding)bind(component, view, R.layout.yappasdk_item_new_thread);
  }
}
