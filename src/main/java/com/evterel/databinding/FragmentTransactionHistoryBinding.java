/*
 * Base binding for the transaction history layout. It exposes twelve views as final, non-null
 * fields, among them a Button, a ConstraintLayout, a ScrollView and several TextViews, and
 * declares no bindable variables. The constructor stores each view once. Static inflate and bind
 * overloads resolve R.layout.fragment_transaction_history through ViewDataBinding. The short forms
 * fetch DataBindingUtil's default component and forward to the overloads that take one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public abstract class FragmentTransactionHistoryBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View HrView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountHeader;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final TextView ibanNoHeader;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvIban;

  @NonNull
  public final TextView tvNfo;

  /**
   * Twelve view arguments follow _localFieldCount, each stored in the field of the same name. A
   * subclass must supply them in exactly this order.
   */
  protected FragmentTransactionHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View HrView, TextView amount, TextView amountHeader, Button btnContinue,
      ConstraintLayout clHistory, TextView ibanNoHeader, ImageView ivClose, ScrollView scrollView,
      TextView tvHeader, TextView tvHeader2, TextView tvIban, TextView tvNfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.HrView = HrView;
    this.amount = amount;
    this.amountHeader = amountHeader;
    this.btnContinue = btnContinue;
    this.clHistory = clHistory;
    this.ibanNoHeader = ibanNoHeader;
    this.ivClose = ivClose;
    this.scrollView = scrollView;
    this.tvHeader = tvHeader;
    this.tvHeader2 = tvHeader2;
    this.tvIban = tvIban;
    this.tvNfo = tvNfo;
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. attachToParent decides whether the root is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflation with a parent ends here, keyed by the fragment_transaction_history layout id, with
    // the result typed as this binding.
    return ViewDataBinding.<FragmentTransactionHistoryBinding>inflateInternal(inflater, R.layout.fragment_transaction_history, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the new root detached until the caller places it.
    return ViewDataBinding.<FragmentTransactionHistoryBinding>inflateInternal(inflater, R.layout.fragment_transaction_history, null, false, component);
  }

  public static FragmentTransactionHistoryBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id with the view so the matching binding is produced, then casts it to
    // this type.
    return (FragmentTransactionHistoryBinding)bind(component, view, R.layout.fragment_transaction_history);
  }
}
