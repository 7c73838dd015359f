/*
 * Exposes the prize row's checkbox image, prize image and label as final fields, while the root
 * view is reached only through the binding itself. Static inflate and bind overloads are all fixed
 * to R.layout.item_select_prize. Those without a component add DataBindingUtil's default component
 * and forward to the deprecated ones, which call ViewDataBinding helpers.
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
 * Binding for R.layout.item_select_prize: one selectable prize.
 */
public abstract class ItemSelectPrizeBinding extends ViewDataBinding {
  /**
   * The ImageView with id checkboxPrize, from mapping slot 1.
   */
  @NonNull
  public final ImageView checkboxPrize;

  /**
   * The ImageView with id imagePrize, from mapping slot 2.
   */
  @NonNull
  public final ImageView imagePrize;

  /**
   * The TextView from mapping slot 3.
   */
  @NonNull
  public final TextView textSelectPrizeLabel;

  protected ItemSelectPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkboxPrize,
      ImageView imagePrize,
      TextView textSelectPrizeLabel) {
    // The fields are assigned once here; the subclass passes the views in slot order 1, 2, 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxPrize = checkboxPrize;
    this.imagePrize = imagePrize;
    this.textSelectPrizeLabel = textSelectPrizeLabel;
  }

  @NonNull
  public static ItemSelectPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the row joins root or only borrows its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectPrizeBinding>inflateInternal(inflater, R.layout.item_select_prize, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the caller attaches the returned root.
    return ViewDataBinding.<ItemSelectPrizeBinding>inflateInternal(inflater, R.layout.item_select_prize, null, false, component);
  }

  public static ItemSelectPrizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectPrizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an item_select_prize inflation.
    return (ItemSelectPrizeBinding)bind(component, view, R.layout.item_select_prize);
  }
}
