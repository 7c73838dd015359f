/*
 * Exposes ivClose and rvBanks of fragment_iban_bank_card as final fields. It gives static inflate
 * and bind methods that forward to ViewDataBinding with R.layout.fragment_iban_bank_card. The
 * overloads without a component pass the default component from DataBindingUtil.
 * FragmentIbanBankCardBindingImpl calls the constructor with the mapped views.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_iban_bank_card: close icon and the list of receiving banks.
 */
public abstract class FragmentIbanBankCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvBanks;

  /**
   * The two views arrive from the subclass in this order and are each assigned once.
   */
  protected FragmentIbanBankCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RecyclerView rvBanks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvBanks = rvBanks;
  }

  @NonNull
  public static FragmentIbanBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent. With false, parent only
    // provides layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIbanBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Returns the concrete binding the library creates for this layout id.
    return ViewDataBinding.<FragmentIbanBankCardBinding>inflateInternal(inflater, R.layout.fragment_iban_bank_card, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentIbanBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIbanBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FragmentIbanBankCardBinding>inflateInternal(inflater, R.layout.fragment_iban_bank_card, null, false, component);
  }

  public static FragmentIbanBankCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIbanBankCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_iban_bank_card layout for the cast to hold.
    return (FragmentIbanBankCardBinding)bind(component, view, R.layout.fragment_iban_bank_card);
  }
}
