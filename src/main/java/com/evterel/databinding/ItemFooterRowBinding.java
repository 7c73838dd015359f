/*
 * Provides inflate and bind entry points for the footer row, all tied to R.layout.item_footer_row.
 * Overloads without a component pass DataBindingUtil's default component on to the deprecated
 * ones, which call ViewDataBinding.inflateInternal or bind. Because no view has an id, the binding
 * carries no fields of its own.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.item_footer_row, the blank space under a list. It has no views with ids.
 */
public abstract class ItemFooterRowBinding extends ViewDataBinding {
  /**
   * Passes the local field count through; the subclass gives 0.
   */
  protected ItemFooterRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemFooterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false keeps the row detached, and the parent then only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFooterRowBinding>inflateInternal(inflater, R.layout.item_footer_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach, so the caller adds the root.
    return ViewDataBinding.<ItemFooterRowBinding>inflateInternal(inflater, R.layout.item_footer_row, null, false, component);
  }

  public static ItemFooterRowBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFooterRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an item_footer_row inflation.
    return (ItemFooterRowBinding)bind(component, view, R.layout.item_footer_row);
  }
}
