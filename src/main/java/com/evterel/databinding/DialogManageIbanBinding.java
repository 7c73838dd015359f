/*
 * Abstract binding for the manage-IBAN dialog, giving callers typed access to its close text, name
 * field, IBAN text and the update and delete buttons. Its static methods inflate
 * dialog_manage_iban or bind an existing root, and they return this binding type. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * do the work.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.dialog_manage_iban: editable account name, IBAN, update and delete.
 */
public abstract class DialogManageIbanBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvIban;

  /**
   * DialogManageIbanBindingImpl passes 0 as _localFieldCount, so no observable fields are watched.
   */
  protected DialogManageIbanBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDelete, Button btnUpdate, AppCompatEditText etName, TextView tvClose, TextView tvIban) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnUpdate = btnUpdate;
    this.etName = etName;
    this.tvClose = tvClose;
    this.tvIban = tvIban;
  }

  @NonNull
  public static DialogManageIbanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogManageIbanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent; when it is false, parent only
    // supplies layout params.
    return ViewDataBinding.<DialogManageIbanBinding>inflateInternal(inflater, R.layout.dialog_manage_iban, parent, attachToParent, component);
  }

  @NonNull
  public static DialogManageIbanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogManageIbanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back detached, and the caller must add it to a container.
    return ViewDataBinding.<DialogManageIbanBinding>inflateInternal(inflater, R.layout.dialog_manage_iban, null, false, component);
  }

  public static DialogManageIbanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogManageIbanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a dialog_manage_iban layout.
    return (DialogManageIbanBinding)bind(component, view, R.layout.dialog_manage_iban);
  }
}
