/*
 * Holds the three views of the dialog_products layout: the close icon, the SearchEditText and the
 * RecyclerView. Static factories inflate that layout or bind to an existing root. All paths reach
 * a ViewDataBinding helper with R.layout.dialog_products, and the result is cast to this abstract
 * type. The non-deprecated overloads only supply DataBindingUtil.getDefaultComponent() and
 * delegate to the overloads that take a component.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evterel.R;
import com.evterel.layout.SearchEditText;

/**
 * Binding for R.layout.dialog_products: the close icon, the product search field and the product list.
 */
public abstract class DialogProductsBinding extends ViewDataBinding {
  @NonNull
  public final SearchEditText etProducts;

  @NonNull
  public final ImageView ivCloseProducts;

  @NonNull
  public final RecyclerView rvProducts;

  /**
   * Called from the concrete subclass after mapBindings. The constructor just copies the
   * already-cast view references into final fields.
   */
  protected DialogProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchEditText etProducts,
      ImageView ivCloseProducts,
      RecyclerView rvProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etProducts = etProducts;
    this.ivCloseProducts = ivCloseProducts;
    this.rvProducts = rvProducts;
  }

  @NonNull
  public static DialogProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root is used only for layout parameters. The caller then adds the
    // returned binding's root view itself.
    return ViewDataBinding.<DialogProductsBinding>inflateInternal(inflater, R.layout.dialog_products, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree stands alone and its root's layout_
    // attributes are not resolved against any container.
    return ViewDataBinding.<DialogProductsBinding>inflateInternal(inflater, R.layout.dialog_products, null, false, component);
  }

  public static DialogProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.dialog_products on this view and casts it. The view should
    // be the root of such a tree.
    return (DialogProductsBinding)bind(component, view, R.layout.dialog_products);
  }
}
