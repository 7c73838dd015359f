/*
 * Holds typed handles to the views of R.layout.fragment_delivery_complete and provides static
 * factories that inflate it or bind an existing view. The address, city, neigh and province inputs
 * each come twice, as a plain field and an Invoice twin, and each has a header TextView of the
 * same stem. All fields are final and are set only by the protected constructor, which subclasses
 * call with views in a fixed positional order. The factory overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). They then delegate to the deprecated overloads, which
 * pass the component on as an Object.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public abstract class FragmentDeliveryCompleteBinding extends ViewDataBinding {
  /**
   * addressInput and addressInputInvoice are separate AppCompatEditText views. Text in one is not
   * copied to the other by anything in this class.
   */
  @NonNull
  public final AppCompatEditText addressInput;

  @NonNull
  public final AppCompatEditText addressInputInvoice;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final AppCompatCheckBox checkboxCookie;

  @NonNull
  public final AppCompatEditText cityInput;

  @NonNull
  public final AppCompatEditText cityInputInvoice;

  /**
   * clInvoice and llInvoice are separate containers. Which one holds the Invoice inputs is defined
   * by the layout, not here.
   */
  @NonNull
  public final ConstraintLayout clInvoice;

  /**
   * clWarning and ivWarning are kept as separate handles, so the image and its container can be
   * addressed independently.
   */
  @NonNull
  public final ConstraintLayout clWarning;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llInvoice;

  @NonNull
  public final AppCompatEditText neighInput;

  @NonNull
  public final AppCompatEditText neighInputInvoice;

  @NonNull
  public final AppCompatEditText provinceInput;

  @NonNull
  public final AppCompatEditText provinceInputInvoice;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressInvoice;

  @NonNull
  public final TextView tvCityHeader;

  @NonNull
  public final TextView tvCityHeaderInvoice;

  @NonNull
  public final TextView tvCookie;

  @NonNull
  public final TextView tvDeliveryHeader;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvInvoiceHeader;

  @NonNull
  public final TextView tvNeighHeader;

  @NonNull
  public final TextView tvNeighHeaderInvoice;

  @NonNull
  public final TextView tvProvinceHeader;

  @NonNull
  public final TextView tvProvinceHeaderInvoice;

  /**
   * Views are matched to fields by position. A subclass that passes them in another order would
   * compile whenever the types line up, for example among the many AppCompatEditText and TextView
   * parameters, but would fill the wrong fields.
   */
  protected FragmentDeliveryCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText addressInput, AppCompatEditText addressInputInvoice,
      Button btnContinue, AppCompatCheckBox checkboxCookie, AppCompatEditText cityInput,
      AppCompatEditText cityInputInvoice, ConstraintLayout clInvoice, ConstraintLayout clWarning,
      ImageView ivClose, ImageView ivWarning, LinearLayout llInvoice,
      AppCompatEditText neighInput, AppCompatEditText neighInputInvoice,
      AppCompatEditText provinceInput, AppCompatEditText provinceInputInvoice, ScrollView scrollView,
      TextView tvAddress, TextView tvAddressInvoice, TextView tvCityHeader,
      TextView tvCityHeaderInvoice, TextView tvCookie, TextView tvDeliveryHeader,
      TextView tvHeader, TextView tvInvoiceHeader, TextView tvNeighHeader,
      TextView tvNeighHeaderInvoice, TextView tvProvinceHeader, TextView tvProvinceHeaderInvoice) {
    // The base class is told how many observable fields to track before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInput = addressInput;
    this.addressInputInvoice = addressInputInvoice;
    this.btnContinue = btnContinue;
    this.checkboxCookie = checkboxCookie;
    this.cityInput = cityInput;
    this.cityInputInvoice = cityInputInvoice;
    this.clInvoice = clInvoice;
    this.clWarning = clWarning;
    this.ivClose = ivClose;
    this.ivWarning = ivWarning;
    this.llInvoice = llInvoice;
    this.neighInput = neighInput;
    this.neighInputInvoice = neighInputInvoice;
    this.provinceInput = provinceInput;
    this.provinceInputInvoice = provinceInputInvoice;
    this.scrollView = scrollView;
    this.tvAddress = tvAddress;
    this.tvAddressInvoice = tvAddressInvoice;
    this.tvCityHeader = tvCityHeader;
    this.tvCityHeaderInvoice = tvCityHeaderInvoice;
    this.tvCookie = tvCookie;
    this.tvDeliveryHeader = tvDeliveryHeader;
    this.tvHeader = tvHeader;
    this.tvInvoiceHeader = tvInvoiceHeader;
    this.tvNeighHeader = tvNeighHeader;
    this.tvNeighHeaderInvoice = tvNeighHeaderInvoice;
    this.tvProvinceHeader = tvProvinceHeader;
    this.tvProvinceHeaderInvoice = tvProvinceHeaderInvoice;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only provides layout
   * parameters for the top view.
   */
  @NonNull
  public static FragmentDeliveryCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeliveryCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_delivery_complete through inflateInternal and returns its binding
    // cast to this type.
    return ViewDataBinding.<FragmentDeliveryCompleteBinding>inflateInternal(inflater, R.layout.fragment_delivery_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeliveryCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, for callers that attach the returned root view themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeliveryCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot mean the top view gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentDeliveryCompleteBinding>inflateInternal(inflater, R.layout.fragment_delivery_complete, null, false, component);
  }

  @NonNull
  public static FragmentDeliveryCompleteBinding bind(@NonNull View view) {
    // Use on a view already inflated from fragment_delivery_complete to get its binding without
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeliveryCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses the binding class built for view, and the result is cast to this type.
    return (FragmentDeliveryCompleteBinding)bind(component, view, R.layout.fragment_delivery_complete);
  }
}
