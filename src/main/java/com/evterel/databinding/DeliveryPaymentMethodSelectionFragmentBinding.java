/*
 * Abstract binding holder for the delivery_payment_method_selection_fragment layout. It exposes
 * the layout's views as public final fields, which are assigned once in the protected constructor
 * by a subclass. The static inflate overloads create the view tree from the layout resource,
 * optionally inside a parent. The static bind overloads wrap a view tree that is already inflated.
 * Overloads without a component argument get DataBindingUtil's default component and forward to
 * the deprecated variants, which do the work. Callers read views from the fields rather than
 * calling findViewById.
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

public abstract class DeliveryPaymentMethodSelectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout clQumpuanMethod;

  @NonNull
  public final ConstraintLayout clTlMethod;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final View hrView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Although named with an "ll" prefix, this field is a ConstraintLayout, so code using it must
   * treat it as one.
   */
  @NonNull
  public final ConstraintLayout llWalletTab;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A TextView, even though its name starts with "tl" like the ConstraintLayout field clTlMethod.
   */
  @NonNull
  public final TextView tlBalance;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderMethod;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvQumpuan;

  @NonNull
  public final TextView tvUsable;

  /**
   * Parameters follow field order. A subclass passes the root and the number of fields it observes
   * before the views.
   */
  protected DeliveryPaymentMethodSelectionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnContinue, ConstraintLayout clQumpuanMethod,
      ConstraintLayout clTlMethod, ConstraintLayout clTop, View hrView, ImageView ivClose,
      ConstraintLayout llWalletTab, ScrollView scrollView, TextView tlBalance, TextView tvAmount,
      TextView tvHeader, TextView tvHeaderMethod, TextView tvInfo, TextView tvQumpuan,
      TextView tvUsable) {
    // The superclass must record the root and the component before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.clQumpuanMethod = clQumpuanMethod;
    this.clTlMethod = clTlMethod;
    this.clTop = clTop;
    this.hrView = hrView;
    this.ivClose = ivClose;
    this.llWalletTab = llWalletTab;
    this.scrollView = scrollView;
    this.tlBalance = tlBalance;
    this.tvAmount = tvAmount;
    this.tvHeader = tvHeader;
    this.tvHeaderMethod = tvHeaderMethod;
    this.tvInfo = tvInfo;
    this.tvQumpuan = tvQumpuan;
    this.tvUsable = tvUsable;
  }

  @NonNull
  public static DeliveryPaymentMethodSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Calls the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeliveryPaymentMethodSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding. With attachToParent
    // true, the root is added to parent. Otherwise, parent only supplies layout parameters.
    return ViewDataBinding.<DeliveryPaymentMethodSelectionFragmentBinding>inflateInternal(inflater, R.layout.delivery_payment_method_selection_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static DeliveryPaymentMethodSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach the returned root to a view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeliveryPaymentMethodSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the layout_ attributes on the layout's root have no parent to be applied
    // against.
    return ViewDataBinding.<DeliveryPaymentMethodSelectionFragmentBinding>inflateInternal(inflater, R.layout.delivery_payment_method_selection_fragment, null, false, component);
  }

  @NonNull
  public static DeliveryPaymentMethodSelectionFragmentBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from
    // delivery_payment_method_selection_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeliveryPaymentMethodSelectionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // binding type.
    return (DeliveryPaymentMethodSelectionFragmentBinding)bind(component, view, R.layout.delivery_payment_method_selection_fragment);
  }
}
