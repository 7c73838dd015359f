/*
 * Exposes the city row's root LinearLayout and its TextView as final fields that the subclass
 * constructor fills once. It offers inflate and bind overloads fixed to R.layout.item_city_row.
 * Calls without a component add DataBindingUtil's default component and forward to the deprecated
 * overloads, which reach ViewDataBinding.inflateInternal or bind.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.item_city_row: one city chip.
 */
public abstract class ItemCityRowBinding extends ViewDataBinding {
  /**
   * Root of the row, filled from mapping slot 0.
   */
  @NonNull
  public final LinearLayout rootCity;

  /**
   * The view with id text_view_city, from mapping slot 1.
   */
  @NonNull
  public final TextView textViewCity;

  protected ItemCityRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootCity,
      TextView textViewCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootCity = rootCity;
    this.textViewCity = textViewCity;
  }

  @NonNull
  public static ItemCityRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the row is added to root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCityRowBinding>inflateInternal(inflater, R.layout.item_city_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<ItemCityRowBinding>inflateInternal(inflater, R.layout.item_city_row, null, false, component);
  }

  public static ItemCityRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCityRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless view is the root of an item_city_row inflation.
    return (ItemCityRowBinding)bind(component, view, R.layout.item_city_row);
  }
}
