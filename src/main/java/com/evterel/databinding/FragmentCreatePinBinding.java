/*
 * Holds typed references to the eighteen views of the fragment_create_pin layout. These include a
 * Pinview, a ScrollView, four numbered info icon and text pairs, headers, a warning icon and a
 * continue button. It declares no bindable variable. Static inflate and bind methods produce the
 * binding for R.layout.fragment_create_pin through ViewDataBinding, and the component-less
 * overloads pass DataBindingUtil's default component to the deprecated ones. A subclass supplies
 * the views through the protected constructor.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.goodiebag.pinview.Pinview;
import com.evterel.R;

public abstract class FragmentCreatePinBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View HrView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInfo1;

  @NonNull
  public final ImageView ivInfo2;

  @NonNull
  public final ImageView ivInfo3;

  @NonNull
  public final ImageView ivInfo4;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final Pinview pvPassword;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvStep;

  /**
   * Assigns each argument to the field of the same name. Many parameters share a type, such as the
   * four ImageView and five TextView info and header views, so passing them out of order compiles
   * but wires the wrong views, for example ivInfo2 in place of ivInfo3.
   */
  protected FragmentCreatePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View HrView, Button btnContinue, ImageView ivClose, ImageView ivInfo1, ImageView ivInfo2,
      ImageView ivInfo3, ImageView ivInfo4, ImageView ivWarning, Pinview pvPassword,
      ScrollView scrollView, TextView tvHeader, TextView tvHeader2, TextView tvInfo,
      TextView tvInfo1, TextView tvInfo2, TextView tvInfo3, TextView tvInfo4, TextView tvStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.HrView = HrView;
    this.btnContinue = btnContinue;
    this.ivClose = ivClose;
    this.ivInfo1 = ivInfo1;
    this.ivInfo2 = ivInfo2;
    this.ivInfo3 = ivInfo3;
    this.ivInfo4 = ivInfo4;
    this.ivWarning = ivWarning;
    this.pvPassword = pvPassword;
    this.scrollView = scrollView;
    this.tvHeader = tvHeader;
    this.tvHeader2 = tvHeader2;
    this.tvInfo = tvInfo;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvStep = tvStep;
  }

  @NonNull
  public static FragmentCreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the deprecated overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root contributes layout params, and the result is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentCreatePinBinding>inflateInternal(inflater, R.layout.fragment_create_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreatePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root view has no parent; the caller is responsible for attaching it.
    return ViewDataBinding.<FragmentCreatePinBinding>inflateInternal(inflater, R.layout.fragment_create_pin, null, false, component);
  }

  public static FragmentCreatePinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreatePinBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_create_pin; the cast relies on that layout id
    // resolving to this binding type.
    return (FragmentCreatePinBinding)bind(component, view, R.layout.fragment_create_pin);
  }
}
