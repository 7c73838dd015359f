/*
 * Holds typed references to the nine views of the fragment_catalog_details layout, plus a bindable
 * CatalogDetailsFragment variable. Static factories either inflate that layout or wrap a view that
 * is already inflated. The overloads without a component pass DataBindingUtil's default component
 * on to the deprecated overloads, and those hand R.layout.fragment_catalog_details to
 * ViewDataBinding. A concrete subclass fills the final view fields through the protected
 * constructor, and only that subclass's setVm writes mVm, which getVm reads.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evterel.R;
import com.evterel.catalog.CatalogDetailsFragment;

public abstract class FragmentCatalogDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final Button buttonSeeCampaigns;

  @NonNull
  public final ImageView catalogDetailsLoadingIcon;

  @NonNull
  public final TextView catalogTitle;

  @NonNull
  public final RelativeLayout notifIcon;

  @NonNull
  public final TextView pageIndicatorText;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager2;

  @Bindable
  protected CatalogDetailsFragment mVm;

  /**
   * Each view argument is stored as-is in the field of the same name, so a subclass must pass the
   * views in this exact parameter order. _localFieldCount tells ViewDataBinding how many
   * observable fields to track.
   */
  protected FragmentCatalogDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, Button buttonSeeCampaigns, ImageView catalogDetailsLoadingIcon,
      TextView catalogTitle, RelativeLayout notifIcon, TextView pageIndicatorText,
      ConstraintLayout rootContainer, Toolbar toolbar, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.buttonSeeCampaigns = buttonSeeCampaigns;
    this.catalogDetailsLoadingIcon = catalogDetailsLoadingIcon;
    this.catalogTitle = catalogTitle;
    this.notifIcon = notifIcon;
    this.pageIndicatorText = pageIndicatorText;
    this.rootContainer = rootContainer;
    this.toolbar = toolbar;
    this.viewPager2 = viewPager2;
  }

  public abstract void setVm(@Nullable CatalogDetailsFragment vm);

  @Nullable
  public CatalogDetailsFragment getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCatalogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater.inflate, root supplies layout params, and the new view is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCatalogDetailsBinding>inflateInternal(inflater, R.layout.fragment_catalog_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatalogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view has no parent, so the caller
    // must attach it, for example by returning it from a fragment's onCreateView.
    return ViewDataBinding.<FragmentCatalogDetailsBinding>inflateInternal(inflater, R.layout.fragment_catalog_details, null, false, component);
  }

  public static FragmentCatalogDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCatalogDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from fragment_catalog_details; the cast relies on
    // that layout id mapping to this binding type.
    return (FragmentCatalogDetailsBinding)bind(component, view, R.layout.fragment_catalog_details);
  }
}
