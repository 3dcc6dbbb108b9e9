/*
 * Holds typed references to the views of the yappasdk_fragment_home layout and to the three view
 * models that layout is bound to. Callers obtain an instance only through the static inflate or
 * bind factories, which pass R.layout.yappasdk_fragment_home to ViewDataBinding so the data
 * binding library can build the concrete subclass and give each view to the constructor. The view
 * model setters are abstract and left to that subclass. The getters just return the protected
 * model fields, which no code shown here assigns, so they read null until a setter stores a model.
 */
package com.ixsarel.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.business.comments.CommentsViewModel;
import com.ixsarel.sdk.business.notifications.NotificationViewModel;
import com.ixsarel.sdk.business.user.UserViewModel;
import com.ixsarel.sdk.lib.avatarview.views.AvatarView;

/**
 * Abstract because binding the view models to views happens in the subclass that implements the
 * three setters; this class only fixes the view fields and the factory methods.
 */
public abstract class YappasdkFragmentHomeBinding extends ViewDataBinding {
  /**
   * Each view field is final and set exactly once by the constructor, so a reference taken after
   * inflation stays valid for the life of this binding.
   */
  @NonNull
  public final ConstraintLayout yappasdkAppHeader;

  @NonNull
  public final MaterialButton yappasdkCancelNewYaps;

  @NonNull
  public final RecyclerView yappasdkCommentsRecyclerView;

  @NonNull
  public final ConstraintLayout yappasdkConversationContainer;

  @NonNull
  public final RecyclerView yappasdkConversationRecyclerView;

  @NonNull
  public final ConstraintLayout yappasdkFakeContainer;

  @NonNull
  public final ConstraintLayout yappasdkHeaderContainer;

  @NonNull
  public final ConstraintLayout yappasdkLoader;

  @NonNull
  public final MaterialButton yappasdkLogin;

  @NonNull
  public final ImageView yappasdkLogo;

  @NonNull
  public final ImageView yappasdkLogoText;

  @NonNull
  public final MaterialButton yappasdkNewThread;

  @NonNull
  public final ImageView yappasdkNewThreadImage;

  @NonNull
  public final MaterialButton yappasdkNewYappsAvailable;

  @NonNull
  public final ConstraintLayout yappasdkNotificationCircle;

  @NonNull
  public final TextView yappasdkNotificationCount;

  @NonNull
  public final ConstraintLayout yappasdkNotifications;

  @NonNull
  public final MaterialButton yappasdkNotificationsBtn;

  @NonNull
  public final MaterialButton yappasdkProfile;

  @NonNull
  public final AvatarView yappasdkProfileAvatar;

  @NonNull
  public final AvatarView yappasdkProfileAvatarVerified;

  @NonNull
  public final MaterialButton yappasdkReplyThread;

  @NonNull
  public final ImageView yappasdkScrollOverlay;

  @NonNull
  public final MaterialButton yappasdkSearch;

  @NonNull
  public final MaterialButton yappasdkSettings;

  @NonNull
  public final ImageView yappasdkThreadsBg;

  @NonNull
  public final ConstraintLayout yappasdkThreadsContainer;

  @Bindable
  protected NotificationViewModel mNotificationsViewModel;

  @Bindable
  protected UserViewModel mUserViewModel;

  @Bindable
  protected CommentsViewModel mCommentsViewModel;

  /**
   * Views arrive in the same order as the field declarations, and each is copied straight into its
   * matching field with no checks or transformation.
   */
  protected YappasdkFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout yappasdkAppHeader, MaterialButton yappasdkCancelNewYaps,
      RecyclerView yappasdkCommentsRecyclerView,
      ConstraintLayout yappasdkConversationContainer,
      RecyclerView yappasdkConversationRecyclerView,
      ConstraintLayout yappasdkFakeContainer, ConstraintLayout yappasdkHeaderContainer,
      ConstraintLayout yappasdkLoader, MaterialButton yappasdkLogin, ImageView yappasdkLogo,
      ImageView yappasdkLogoText, MaterialButton yappasdkNewThread, ImageView yappasdkNewThreadImage,
      MaterialButton yappasdkNewYappsAvailable,
      ConstraintLayout yappasdkNotificationCircle, TextView yappasdkNotificationCount,
      ConstraintLayout yappasdkNotifications, MaterialButton yappasdkNotificationsBtn,
      MaterialButton yappasdkProfile, AvatarView yappasdkProfileAvatar,
      AvatarView yappasdkProfileAvatarVerified, MaterialButton yappasdkReplyThread,
      ImageView yappasdkScrollOverlay, MaterialButton yappasdkSearch, MaterialButton yappasdkSettings,
      ImageView yappasdkThreadsBg, ConstraintLayout yappasdkThreadsContainer) {
    // The base class gets the binding component, the inflated root view and the count of
    // observable local fields the subclass will track, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkAppHeader = yappasdkAppHeader;
    this.yappasdkCancelNewYaps = yappasdkCancelNewYaps;
    this.yappasdkCommentsRecyclerView = yappasdkCommentsRecyclerView;
    this.yappasdkConversationContainer = yappasdkConversationContainer;
    this.yappasdkConversationRecyclerView = yappasdkConversationRecyclerView;
    this.yappasdkFakeContainer = yappasdkFakeContainer;
    this.yappasdkHeaderContainer = yappasdkHeaderContainer;
    this.yappasdkLoader = yappasdkLoader;
    this.yappasdkLogin = yappasdkLogin;
    this.yappasdkLogo = yappasdkLogo;
    this.yappasdkLogoText = yappasdkLogoText;
    this.yappasdkNewThread = yappasdkNewThread;
    this.yappasdkNewThreadImage = yappasdkNewThreadImage;
    this.yappasdkNewYappsAvailable = yappasdkNewYappsAvailable;
    this.yappasdkNotificationCircle = yappasdkNotificationCircle;
    this.yappasdkNotificationCount = yappasdkNotificationCount;
    this.yappasdkNotifications = yappasdkNotifications;
    this.yappasdkNotificationsBtn = yappasdkNotificationsBtn;
    this.yappasdkProfile = yappasdkProfile;
    this.yappasdkProfileAvatar = yappasdkProfileAvatar;
    this.yappasdkProfileAvatarVerified = yappasdkProfileAvatarVerified;
    this.yappasdkReplyThread = yappasdkReplyThread;
    this.yappasdkScrollOverlay = yappasdkScrollOverlay;
    this.yappasdkSearch = yappasdkSearch;
    this.yappasdkSettings = yappasdkSettings;
    this.yappasdkThreadsBg = yappasdkThreadsBg;
    this.yappasdkThreadsContainer = yappasdkThreadsContainer;
  }

  /**
   * Nullable, so passing null is allowed and is how a caller detaches the notifications model; the
   * same holds for the other two setters.
   */
  public abstract void setNotificationsViewModel(@Nullable NotificationViewModel notificationsViewModel);

  @Nullable
  public NotificationViewModel getNotificationsViewModel() {
    return mNotificationsViewModel;
  }

  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  public abstract void setCommentsViewModel(@Nullable CommentsViewModel commentsViewModel);

  @Nullable
  public CommentsViewModel getCommentsViewModel() {
    return mCommentsViewModel;
  }

  @NonNull
  public static YappasdkFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as the default, which may be null
    // when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, and null root means neither happens.
    return ViewDataBinding.<YappasdkFragmentHomeBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static YappasdkFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path for inflating without a parent, for example when the caller attaches the
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the inflated tree has no parent and is not attached
    // anywhere by this call.
    return ViewDataBinding.<YappasdkFragmentHomeBinding>inflateInternal(inflater, R.layout.yappasdk_fragment_home, null, false, component);
  }

  /**
   * Use when the view tree was already inflated elsewhere and only the binding object is needed.
   */
  public static YappasdkFragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkFragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id; the cast assumes the view
    // is the root of yappasdk_fragment_home, otherwise the library cannot produce a binding of
    // this type.
    return (YappasdkFragmentHomeBinding)bind(component, view, R.layout.yappasdk_fragment_home);
  }
}
