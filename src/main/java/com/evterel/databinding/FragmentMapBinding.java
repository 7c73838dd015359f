/*
 * Holds typed references to the map screen's thirteen views and its MapFragmentVM slot. It also
 * offers the static entry points that inflate fragment_map or attach to a tree already inflated
 * from it. Every inflate overload reaches ViewDataBinding.inflateInternal with the same layout id.
 * The overloads differ only in whether a parent and an attach flag are given and which component
 * is passed. The subclass finds the views by id and implements setVm.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evterel.R;
import com.evterel.map.MapFragmentVM;

/**
 * Binding for R.layout.fragment_map: the map top bar, the store search, the store bottom sheet and the loading overlay.
 */
public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bottomSheetRw;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView filteredLocation;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView loadingIconMain;

  @NonNull
  public final View loadingIconMainBG;

  @NonNull
  public final ImageView myLocationButton;

  @NonNull
  public final RelativeLayout notifIcon;

  @NonNull
  public final RecyclerView rwMapSearch;

  @NonNull
  public final LinearLayout searchDialog;

  @NonNull
  public final EditText searchEdittext;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView toolbarTitle;

  @Bindable
  protected MapFragmentVM mVm;

  /**
   * Parameters run in alphabetical order of field name, and the subclass's casts must follow that
   * order, not the slot numbers of the views.
   */
  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bottomSheetRw,
      ImageView closeIcon,
      TextView filteredLocation,
      ImageView imageBadge,
      ImageView loadingIconMain,
      View loadingIconMainBG,
      ImageView myLocationButton,
      RelativeLayout notifIcon,
      RecyclerView rwMapSearch,
      LinearLayout searchDialog,
      EditText searchEdittext,
      ImageView searchIcon,
      TextView toolbarTitle) {
    // The superclass keeps _localFieldCount observer slots; the map subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetRw = bottomSheetRw;
    this.closeIcon = closeIcon;
    this.filteredLocation = filteredLocation;
    this.imageBadge = imageBadge;
    this.loadingIconMain = loadingIconMain;
    this.loadingIconMainBG = loadingIconMainBG;
    this.myLocationButton = myLocationButton;
    this.notifIcon = notifIcon;
    this.rwMapSearch = rwMapSearch;
    this.searchDialog = searchDialog;
    this.searchEdittext = searchEdittext;
    this.searchIcon = searchIcon;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setVm(@Nullable MapFragmentVM vm);

  @Nullable
  public MapFragmentVM getVm() {
    // Null until setVm receives a value.
    return mVm;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set
    // app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false root only lends
    // layout params.
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent means the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  public static FragmentMapBinding bind(@NonNull View view) {
    // Binds a tree already inflated from fragment_map rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view before the cast.
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
