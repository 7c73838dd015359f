/*
 * Abstract binding for the create-PIN dialog. Its final fields give callers the close text, the
 * Pinview and the continue button. Its static methods either inflate dialog_create_pin_code or
 * wrap an existing root, and they return this binding type. The overloads without a component fill
 * in DataBindingUtil's default component and forward to the deprecated overloads, which do the
 * work.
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
 * Binding for R.layout.dialog_create_pin_code: close text, PIN input and continue button.
 */
public abstract class DialogCreatePinCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Pinview pvPassword;

  @NonNull
  public final TextView tvClose;

  /**
   * _localFieldCount is how many observable fields the subclass watches;
   * DialogCreatePinCodeBindingImpl passes 0.
   */
  protected DialogCreatePinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnContinue, Pinview pvPassword, TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.pvPassword = pvPassword;
    this.tvClose = tvClose;
  }

  @NonNull
  public static DialogCreatePinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreatePinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; when it is false, parent
    // only supplies layout params.
    return ViewDataBinding.<DialogCreatePinCodeBinding>inflateInternal(inflater, R.layout.dialog_create_pin_code, parent, attachToParent, component);
  }

  @NonNull
  public static DialogCreatePinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreatePinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back detached and without parent-derived layout params, so
    // the caller must add it.
    return ViewDataBinding.<DialogCreatePinCodeBinding>inflateInternal(inflater, R.layout.dialog_create_pin_code, null, false, component);
  }

  public static DialogCreatePinCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreatePinCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a dialog_create_pin_code layout.
    return (DialogCreatePinCodeBinding)bind(component, view, R.layout.dialog_create_pin_code);
  }
}
