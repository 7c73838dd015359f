/*
 * Holds the close icon, receipt image and the date, label and number texts of the receipt layout,
 * and builds the binding from R.layout.fragment_receipt. Each inflate or bind call without a
 * component forwards with DataBindingUtil.getDefaultComponent() to the deprecated overload, which
 * calls ViewDataBinding.inflateInternal or ViewDataBinding.bind. The protected constructor stores
 * the views exactly as passed, so a subclass that swaps two TextView arguments would swap those
 * fields without any error.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_receipt: the receipt image with its number and date.
 */
public abstract class FragmentReceiptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView imageReceipt;

  @NonNull
  public final TextView textReceiptDate;

  @NonNull
  public final TextView textReceiptLabel;

  @NonNull
  public final TextView textReceiptNo;

  /**
   * Views follow the alphabetical order of the field names; FragmentReceiptBindingImpl passes
   * slots 1, 5, 4, 2 and 3.
   */
  protected FragmentReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon,
      ImageView imageReceipt,
      TextView textReceiptDate,
      TextView textReceiptLabel,
      TextView textReceiptNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.imageReceipt = imageReceipt;
    this.textReceiptDate = textReceiptDate;
    this.textReceiptLabel = textReceiptLabel;
    this.textReceiptNo = textReceiptNo;
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and component is passed through as given,
    // which may be null.
    return ViewDataBinding.<FragmentReceiptBinding>inflateInternal(inflater, R.layout.fragment_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentReceiptBinding>inflateInternal(inflater, R.layout.fragment_receipt, null, false, component);
  }

  /**
   * view is expected to be the root of a fragment_receipt layout.
   */
  public static FragmentReceiptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReceiptBinding)bind(component, view, R.layout.fragment_receipt);
  }
}
