/*
 * Abstract binding for the PIN-entry dialog: callers reach the close text, the Pinview, the verify
 * button and the forgot-PIN text through final fields. Its static methods inflate dialog_pin_code
 * or bind an existing root. The overloads without a component fill in DataBindingUtil's default
 * one and forward to the deprecated overloads, which do the work.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;
import com.goodiebag.pinview.Pinview;

/**
 * Binding for R.layout.dialog_pin_code: PIN input with verify and forgot-PIN actions.
 */
public abstract class DialogPinCodeBinding extends ViewDataBinding {
  /**
   * Typed as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnPinForgot;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final Pinview pvPassword;

  @NonNull
  public final TextView tvClose;

  /**
   * DialogPinCodeBindingImpl passes 0 for _localFieldCount, so no observable fields are watched.
   */
  protected DialogPinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnPinForgot, Button btnVerify, Pinview pvPassword, TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPinForgot = btnPinForgot;
    this.btnVerify = btnVerify;
    this.pvPassword = pvPassword;
    this.tvClose = tvClose;
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent; when it is false, parent only
    // supplies layout params.
    return ViewDataBinding.<DialogPinCodeBinding>inflateInternal(inflater, R.layout.dialog_pin_code, parent, attachToParent, component);
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back detached for the caller to place.
    return ViewDataBinding.<DialogPinCodeBinding>inflateInternal(inflater, R.layout.dialog_pin_code, null, false, component);
  }

  public static DialogPinCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPinCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a dialog_pin_code layout.
    return (DialogPinCodeBinding)bind(component, view, R.layout.dialog_pin_code);
  }
}
