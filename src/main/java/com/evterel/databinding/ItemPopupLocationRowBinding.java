/*
 * Exposes the location popup row's three views as final fields: the categoryText TextView, the
 * circleLocationImage ImageView and the root LinearLayout. The subclass constructor fills them
 * once from mapping slots. Static inflate and bind overloads, all fixed to
 * R.layout.item_popup_location_row, create or look up that binding, adding DataBindingUtil's
 * default component when none is given.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.item_popup_location_row: a store logo with its name.
 */
public abstract class ItemPopupLocationRowBinding extends ViewDataBinding {
  /**
   * Filled from slot 2, even though it is the first constructor argument.
   */
  @NonNull
  public final TextView categoryText;

  /**
   * The ImageView from mapping slot 1.
   */
  @NonNull
  public final ImageView circleLocationImage;

  /**
   * The row's root view, from slot 0; it is unrelated to the ViewGroup parameter named root in the
   * inflate methods.
   */
  @NonNull
  public final LinearLayout root;

  protected ItemPopupLocationRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryText,
      ImageView circleLocationImage,
      LinearLayout root) {
    // Here root is the LinearLayout parameter, while _root is the View handed to the superclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryText = categoryText;
    this.circleLocationImage = circleLocationImage;
    this.root = root;
  }

  @NonNull
  public static ItemPopupLocationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component; attachToRoot decides whether the row is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupLocationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPopupLocationRowBinding>inflateInternal(inflater, R.layout.item_popup_location_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopupLocationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupLocationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root.
    return ViewDataBinding.<ItemPopupLocationRowBinding>inflateInternal(inflater, R.layout.item_popup_location_row, null, false, component);
  }

  public static ItemPopupLocationRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopupLocationRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless view is the root of an item_popup_location_row inflation.
    return (ItemPopupLocationRowBinding)bind(component, view, R.layout.item_popup_location_row);
  }
}
