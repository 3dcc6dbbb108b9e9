/*
 * Holds typed references to five views of yappasdk_item_next_conversation and a nullable
 * NextCommentConversation model, with static inflate and bind calls that produce an instance for
 * that layout. Each inflate overload without a component fetches DataBindingUtil's default
 * component and forwards to a deprecated overload, which passes the fixed layout id to
 * ViewDataBinding.inflateInternal; bind does the same through ViewDataBinding.bind. The
 * constructor is the only place the final view fields are set, and setModel is left abstract for
 * the layout's concrete subclass.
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

import com.ixsarel.sdk.R;
import com.ixsarel.sdk.model.NextCommentConversation;

public abstract class YappasdkItemNextConversationBinding extends ViewDataBinding {
  @NonNull
  public final TextView yappasdkDotted1;

  @NonNull
  public final TextView yappasdkDotted2;

  @NonNull
  public final ImageView yappasdkNewThreadArrow;

  @NonNull
  public final ConstraintLayout yappasdkNewThreadContainer;

  @NonNull
  public final TextView yappasdkNewThreadOwner;

  /**
   * Unlike the new-thread bindings, this one holds a NextCommentConversation; getModel returns it
   * as stored, possibly null.
   */
  @Bindable
  protected NextCommentConversation mModel;

  /**
   * The views arrive in field order and are assigned after ViewDataBinding records the component,
   * root and observed local field count.
   */
  protected YappasdkItemNextConversationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView yappasdkDotted1, TextView yappasdkDotted2,
      ImageView yappasdkNewThreadArrow, ConstraintLayout yappasdkNewThreadContainer,
      TextView yappasdkNewThreadOwner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yappasdkDotted1 = yappasdkDotted1;
    this.yappasdkDotted2 = yappasdkDotted2;
    this.yappasdkNewThreadArrow = yappasdkNewThreadArrow;
    this.yappasdkNewThreadContainer = yappasdkNewThreadContainer;
    this.yappasdkNewThreadOwner = yappasdkNewThreadOwner;
  }

  public abstract void setModel(@Nullable NextCommentConversation model);

  @Nullable
  public NextCommentConversation getModel() {
    return mModel;
  }

  /**
   * root provides layout parameters, and attachToRoot decides whether the view is added to it.
   */
  @NonNull
  public static YappasdkItemNextConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkItemNextConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YappasdkItemNextConversationBinding>inflateInternal(inflater, R.layout.yappasdk_item_next_conversation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is unattached.
   */
  @NonNull
  public static YappasdkItemNextConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YappasdkItemNextConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YappasdkItemNextConversationBinding>inflateInternal(inflater, R.layout.yappasdk_item_next_conversation, null, false, component);
  }

  public static YappasdkItemNextConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YappasdkItemNextConversationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for an existing view of this layout to this type.
    return (YappasdkItemNextConversationBinding)bind(component, view, R.layout.yappasdk_item_next_conversation);
  }
}
