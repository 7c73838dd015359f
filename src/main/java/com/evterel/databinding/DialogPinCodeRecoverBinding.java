/*
 * Exposes the five views of the dialog_pin_code_recover layout as final fields. Static factories
 * either inflate that layout or attach to a view already inflated from it. Every factory ends in a
 * ViewDataBinding helper keyed by R.layout.dialog_pin_code_recover, so the result is whatever
 * concrete binding the data binding library maps to that layout, cast to this type. The short
 * overloads only add DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads
 * that take a component.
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
 * Binding for R.layout.dialog_pin_code_recover: OTP input, countdown, resend and verify.
 */
public abstract class DialogPinCodeRecoverBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPinForgot;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final Pinview pvPassword;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTimer;

  /**
   * The concrete subclass passes in views it has already found in the inflated tree. Because the
   * fields are final, each view reference stays fixed for the whole life of the binding.
   */
  protected DialogPinCodeRecoverBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnPinForgot, Button btnVerify, Pinview pvPassword, TextView tvClose, TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPinForgot = btnPinForgot;
    this.btnVerify = btnVerify;
    this.pvPassword = pvPassword;
    this.tvClose = tvClose;
    this.tvTimer = tvTimer;
  }

  @NonNull
  public static DialogPinCodeRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPinCodeRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the new root is added to parent. Otherwise parent only lends
    // its layout parameters to the root, and the caller must add the root itself.
    return ViewDataBinding.<DialogPinCodeRecoverBinding>inflateInternal(inflater, R.layout.dialog_pin_code_recover, parent, attachToParent, component);
  }

  @NonNull
  public static DialogPinCodeRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPinCodeRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against and
    // nothing is attached. The caller must place the returned root in a container.
    return ViewDataBinding.<DialogPinCodeRecoverBinding>inflateInternal(inflater, R.layout.dialog_pin_code_recover, null, false, component);
  }

  public static DialogPinCodeRecoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPinCodeRecoverBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding tied to this layout id for the given view and casts it. The view is
    // expected to be the root of a dialog_pin_code_recover tree.
    return (DialogPinCodeRecoverBinding)bind(component, view, R.layout.dialog_pin_code_recover);
  }
}
