/*
 * Abstract binding holder for the accumulation_checkout_fragment layout. It exposes that layout's
 * views as public final fields, which a subclass fills through the protected constructor. The
 * static inflate overloads create the view tree from the layout resource, optionally inside a
 * parent. The bind overloads wrap a view tree that was already inflated. Overloads without a
 * component argument use DataBindingUtil's default component. Callers then use the fields directly
 * instead of calling findViewById.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public abstract class AccumulationCheckoutFragmentBinding extends ViewDataBinding {
  /**
   * The field keeps the layout id's capitalised spelling, HrView, as the binding subclass maps
   * R.id.HrView to it.
   */
  @NonNull
  public final View HrView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final AppCompatCheckBox checkboxDistance;

  @NonNull
  public final AppCompatCheckBox checkboxUserAgreement;

  @NonNull
  public final TextView cinsHeader;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llPreliminary;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountHeader;

  @NonNull
  public final TextView tvCins;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvKur;

  @NonNull
  public final TextView tvKurHeader;

  @NonNull
  public final TextView tvPreliminary;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTutar;

  @NonNull
  public final TextView tvTutarHeader;

  /**
   * Parameters follow field order, not the layout's order. The subclass in
   * AccumulationCheckoutFragmentBindingImpl passes 0 for _localFieldCount because it observes no
   * fields.
   */
  protected AccumulationCheckoutFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View HrView, Button btnContinue, AppCompatCheckBox checkboxDistance,
      AppCompatCheckBox checkboxUserAgreement, TextView cinsHeader, ConstraintLayout clHistory,
      ImageView ivClose, LinearLayout llDistance, LinearLayout llPreliminary, ScrollView scrollView,
      TextView tvAmount, TextView tvAmountHeader, TextView tvCins, TextView tvDistance,
      TextView tvHeader, TextView tvHeader2, TextView tvInfo, TextView tvKur, TextView tvKurHeader,
      TextView tvPreliminary, TextView tvTimer, TextView tvTutar, TextView tvTutarHeader) {
    // The superclass must record the root and the component before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.HrView = HrView;
    this.btnContinue = btnContinue;
    this.checkboxDistance = checkboxDistance;
    this.checkboxUserAgreement = checkboxUserAgreement;
    this.cinsHeader = cinsHeader;
    this.clHistory = clHistory;
    this.ivClose = ivClose;
    this.llDistance = llDistance;
    this.llPreliminary = llPreliminary;
    this.scrollView = scrollView;
    this.tvAmount = tvAmount;
    this.tvAmountHeader = tvAmountHeader;
    this.tvCins = tvCins;
    this.tvDistance = tvDistance;
    this.tvHeader = tvHeader;
    this.tvHeader2 = tvHeader2;
    this.tvInfo = tvInfo;
    this.tvKur = tvKur;
    this.tvKurHeader = tvKurHeader;
    this.tvPreliminary = tvPreliminary;
    this.tvTimer = tvTimer;
    this.tvTutar = tvTutar;
    this.tvTutarHeader = tvTutarHeader;
  }

  @NonNull
  public static AccumulationCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calls the four-argument overload with DataBindingUtil's default component, so the deprecated
    // variant does the actual inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccumulationCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding. With attachToParent
    // true, the root is added to parent. Otherwise, parent only supplies layout parameters.
    return ViewDataBinding.<AccumulationCheckoutFragmentBinding>inflateInternal(inflater, R.layout.accumulation_checkout_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static AccumulationCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is never attached, and the caller must add it to a view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccumulationCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout_ attributes on the layout's root have no parent to be applied
    // against.
    return ViewDataBinding.<AccumulationCheckoutFragmentBinding>inflateInternal(inflater, R.layout.accumulation_checkout_fragment, null, false, component);
  }

  @NonNull
  public static AccumulationCheckoutFragmentBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from accumulation_checkout_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccumulationCheckoutFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (AccumulationCheckoutFragmentBinding)bind(component, view, R.layout.accumulation_checkout_fragment);
  }
}
