/*
 * Exposes the 21 views of the fragment_buy_sell_accumulation layout as final fields. They include
 * a header with a close icon, two method tabs each with a label and a rule view (hrTL and hrQum),
 * an amount block with decrease and increase containers, an AppCompatEditText and a max label,
 * plus total, limit and continue views. The scrollView field holds the layout's root, as the
 * concrete subclass shows by passing slot 0 into it. Static factories inflate
 * R.layout.fragment_buy_sell_accumulation or bind to an existing root through ViewDataBinding and
 * cast the result to this type. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_buy_sell_accumulation: payment tabs, gram stepper and totals.
 */
public abstract class FragmentBuySellAccumulationBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountHeader;

  @NonNull
  public final AppCompatEditText amountInput;

  @NonNull
  public final Button btnAccumulation;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout clAmountToBuy;

  @NonNull
  public final ConstraintLayout clDecreaseAmount;

  @NonNull
  public final ConstraintLayout clIncreaseAmount;

  @NonNull
  public final ConstraintLayout clQumMethod;

  @NonNull
  public final ConstraintLayout clTLMethod;

  @NonNull
  public final View hrQum;

  @NonNull
  public final View hrTL;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llWalletTab;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAmountToBuy;

  @NonNull
  public final TextView tvAmountToBuyTitle;

  @NonNull
  public final TextView tvDailyLimit;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvQumMethod;

  @NonNull
  public final TextView tvTLMethod;

  /**
   * The parameters follow alphabetical field order, which differs from layout order. Callers must
   * pass each view in this position, and every field is final once assigned.
   */
  protected FragmentBuySellAccumulationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView amountHeader, AppCompatEditText amountInput, Button btnAccumulation, Button btnContinue, ConstraintLayout clAmountToBuy, ConstraintLayout clDecreaseAmount, ConstraintLayout clIncreaseAmount, ConstraintLayout clQumMethod, ConstraintLayout clTLMethod, View hrQum, View hrTL, ImageView ivClose, LinearLayout llWalletTab, ScrollView scrollView, TextView tvAmountToBuy, TextView tvAmountToBuyTitle, TextView tvDailyLimit, TextView tvHeader, TextView tvMax, TextView tvQumMethod, TextView tvTLMethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountHeader = amountHeader;
    this.amountInput = amountInput;
    this.btnAccumulation = btnAccumulation;
    this.btnContinue = btnContinue;
    this.clAmountToBuy = clAmountToBuy;
    this.clDecreaseAmount = clDecreaseAmount;
    this.clIncreaseAmount = clIncreaseAmount;
    this.clQumMethod = clQumMethod;
    this.clTLMethod = clTLMethod;
    this.hrQum = hrQum;
    this.hrTL = hrTL;
    this.ivClose = ivClose;
    this.llWalletTab = llWalletTab;
    // This field is the root ScrollView, not a child. Replacing or detaching it affects the whole
    // tree.
    this.scrollView = scrollView;
    this.tvAmountToBuy = tvAmountToBuy;
    this.tvAmountToBuyTitle = tvAmountToBuyTitle;
    this.tvDailyLimit = tvDailyLimit;
    this.tvHeader = tvHeader;
    this.tvMax = tvMax;
    this.tvQumMethod = tvQumMethod;
    this.tvTLMethod = tvTLMethod;
  }

  @NonNull
  public static FragmentBuySellAccumulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuySellAccumulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent. With false, parent only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentBuySellAccumulationBinding>inflateInternal(inflater, R.layout.fragment_buy_sell_accumulation, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentBuySellAccumulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuySellAccumulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the tree detached. The caller must add scrollView
    // itself, and the root's layout_ attributes are not resolved.
    return ViewDataBinding.<FragmentBuySellAccumulationBinding>inflateInternal(inflater, R.layout.fragment_buy_sell_accumulation, null, false, component);
  }

  public static FragmentBuySellAccumulationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuySellAccumulationBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding recorded for this layout id on the view and casts it. The view is
    // expected to be the ScrollView root of this layout.
    return (FragmentBuySellAccumulationBinding)bind(component, view, R.layout.fragment_buy_sell_accumulation);
  }
}
