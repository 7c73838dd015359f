/*
 * Declares typed handles for the share screen's close icon, image, texts, promo code and share
 * button. It also provides the static ways to obtain a binding. The inflate overloads build the
 * fragment_share views and the bind overloads wrap views that already exist. The short overloads
 * add DataBindingUtil's default component and forward to the deprecated ones, which pass this
 * layout's id to ViewDataBinding.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_share.
 */
public abstract class FragmentShareBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonShare;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final TextView inviteFriendSubtitle;

  @NonNull
  public final TextView inviteFriendTitle;

  @NonNull
  public final TextView promoCode;

  /**
   * The views arrive already cast by the concrete subclass, in this parameter order.
   * FragmentShareBindingImpl passes 0 for _localFieldCount.
   */
  protected FragmentShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonShare, ImageView closeIcon, ImageView imageShare, TextView inviteFriendSubtitle,
      TextView inviteFriendTitle, TextView promoCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonShare = buttonShare;
    this.closeIcon = closeIcon;
    this.imageShare = imageShare;
    this.inviteFriendSubtitle = inviteFriendSubtitle;
    this.inviteFriendTitle = inviteFriendTitle;
    this.promoCode = promoCode;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component before forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the caller must add the
    // returned root view.
    return ViewDataBinding.<FragmentShareBinding>inflateInternal(inflater, R.layout.fragment_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates a detached root that has no parent layout parameters.
    return ViewDataBinding.<FragmentShareBinding>inflateInternal(inflater, R.layout.fragment_share, null, false, component);
  }

  public static FragmentShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_share hierarchy for this cast to succeed.
    return (FragmentShareBinding)bind(component, view, R.layout.fragment_share);
  }
}
