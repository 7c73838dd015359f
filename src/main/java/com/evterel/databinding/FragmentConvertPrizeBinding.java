/*
 * Holds typed references to the six views of the fragment_convert_prize layout, which include a
 * toolbar with a back icon and title, an EasyRefreshLayout and a RecyclerView. Unlike the catalog
 * bindings, it declares no bindable variable. Static inflate and bind methods create the binding
 * for R.layout.fragment_convert_prize through ViewDataBinding. The component-less overloads supply
 * DataBindingUtil's default component to the deprecated overloads.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.evterel.R;

public abstract class FragmentConvertPrizeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBackIcon;

  @NonNull
  public final EasyRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rwConvertPrize;

  @NonNull
  public final TextView textToolbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each view argument unchanged in the field of the same name. Callers must match this
   * parameter order, because imageBackIcon and textToolbar are positional and not looked up by id
   * here.
   */
  protected FragmentConvertPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBackIcon, EasyRefreshLayout refreshLayout, ConstraintLayout rootContainer,
      RecyclerView rwConvertPrize, TextView textToolbar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBackIcon = imageBackIcon;
    this.refreshLayout = refreshLayout;
    this.rootContainer = rootContainer;
    this.rwConvertPrize = rwConvertPrize;
    this.textToolbar = textToolbar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentConvertPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConvertPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params, and attachToRoot decides whether the inflated view is added to
    // root, as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentConvertPrizeBinding>inflateInternal(inflater, R.layout.fragment_convert_prize, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConvertPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConvertPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view is detached, and the caller
    // must place it.
    return ViewDataBinding.<FragmentConvertPrizeBinding>inflateInternal(inflater, R.layout.fragment_convert_prize, null, false, component);
  }

  public static FragmentConvertPrizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConvertPrizeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from fragment_convert_prize; the cast assumes the layout id
    // resolves to this class.
    return (FragmentConvertPrizeBinding)bind(component, view, R.layout.fragment_convert_prize);
  }
}
