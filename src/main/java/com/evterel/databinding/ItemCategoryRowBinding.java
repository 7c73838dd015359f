/*
 * Offers the inflate and bind entry points for the category row, each pinned to
 * R.layout.item_category_row and each ending in a ViewDataBinding helper. The overloads without a
 * component add DataBindingUtil's default component and forward to the deprecated ones that take
 * it. No view fields are exposed, so callers reach only the root through the binding.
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
 * Binding for R.layout.item_category_row. It has no views with ids.
 */
public abstract class ItemCategoryRowBinding extends ViewDataBinding {
  protected ItemCategoryRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params for the row's root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the returned binding always belongs to item_category_row.
    return ViewDataBinding.<ItemCategoryRowBinding>inflateInternal(inflater, R.layout.item_category_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach, so the caller adds the returned root itself.
    return ViewDataBinding.<ItemCategoryRowBinding>inflateInternal(inflater, R.layout.item_category_row, null, false, component);
  }

  public static ItemCategoryRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_category_row inflation.
    return (ItemCategoryRowBinding)bind(component, view, R.layout.item_category_row);
  }
}
