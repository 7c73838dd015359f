/*
 * Holds typed references to the fourteen views of the fragment_catalogs layout, plus a bindable
 * CatalogsFragment variable. Among those views are two RecyclerViews, an EasyRefreshLayout and a
 * SearchEditText. Static inflate and bind methods build a binding for R.layout.fragment_catalogs
 * through ViewDataBinding. The overloads without a component route through the deprecated ones
 * using DataBindingUtil's default component. A concrete subclass supplies the views via the
 * protected constructor and implements setVm, which is the only writer of mVm.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.evterel.R;
import com.evterel.catalog.CatalogsFragment;
import com.evterel.layout.SearchEditText;

public abstract class FragmentCatalogsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView catalogLoadingIcon;

  @NonNull
  public final TextView categoriesTitle;

  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final RecyclerView citiesRv;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout llCatalogBanner;

  @NonNull
  public final RelativeLayout notifIcon;

  @NonNull
  public final EasyRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rwCatalogList;

  @NonNull
  public final SearchEditText searchET;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final TextView textViewSelectedCity;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CatalogsFragment mVm;

  /**
   * Assigns each view argument to the field of the same name. Because citiesRv and rwCatalogList
   * are both RecyclerViews, and rootContainer and categoryLayout are both ConstraintLayouts,
   * swapping them in a call would still compile but would wire the wrong views.
   */
  protected FragmentCatalogsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView catalogLoadingIcon, TextView categoriesTitle, ConstraintLayout categoryLayout,
      RecyclerView citiesRv, ImageView closeIcon, LinearLayout llCatalogBanner,
      RelativeLayout notifIcon, EasyRefreshLayout refreshLayout, ConstraintLayout rootContainer,
      RecyclerView rwCatalogList, SearchEditText searchET, TextView seeAll,
      TextView textViewSelectedCity, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogLoadingIcon = catalogLoadingIcon;
    this.categoriesTitle = categoriesTitle;
    this.categoryLayout = categoryLayout;
    this.citiesRv = citiesRv;
    this.closeIcon = closeIcon;
    this.llCatalogBanner = llCatalogBanner;
    this.notifIcon = notifIcon;
    this.refreshLayout = refreshLayout;
    this.rootContainer = rootContainer;
    this.rwCatalogList = rwCatalogList;
    this.searchET = searchET;
    this.seeAll = seeAll;
    this.textViewSelectedCity = textViewSelectedCity;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable CatalogsFragment vm);

  @Nullable
  public CatalogsFragment getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCatalogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, if given, supplies layout params to the inflated root, and the view is added to root
    // only when attachToRoot is true; a null root means no params are applied from a parent.
    return ViewDataBinding.<FragmentCatalogsBinding>inflateInternal(inflater, R.layout.fragment_catalogs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatalogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the result unattached; see the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<FragmentCatalogsBinding>inflateInternal(inflater, R.layout.fragment_catalogs, null, false, component);
  }

  public static FragmentCatalogsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCatalogsBinding bind(@NonNull View view, @Nullable Object component) {
    // Takes a view already inflated from fragment_catalogs and returns its binding. The cast
    // assumes the layout id resolves to this binding class.
    return (FragmentCatalogsBinding)bind(component, view, R.layout.fragment_catalogs);
  }
}
