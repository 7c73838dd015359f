/*
 * Exposes the five views of the fragment_campaign_for_catalog layout and one bindable variable,
 * vm, of type CampaignFragmentForCatalog. The setter is abstract and the getter reads the
 * protected mVm field, so the subclass decides what setting vm does. The inflate and bind
 * factories work like those of the campaign detail binding. They end in inflateInternal or bind
 * with this layout's resource id, and the overloads without a component argument pass the default
 * component.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evterel.R;
import com.evterel.campaign.CampaignFragmentForCatalog;

public abstract class FragmentCampaignForCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView campaignsTextView;

  @NonNull
  public final LinearLayout containerCampaignFragment;

  @NonNull
  public final RecyclerView rwCampaignList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setVm is called; it is protected so the subclass setter can write it directly.
   */
  @Bindable
  protected CampaignFragmentForCatalog mVm;

  /**
   * Arguments are positional, so their order must match the subclass's casts from its slot array.
   */
  protected FragmentCampaignForCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImageView, TextView campaignsTextView,
      LinearLayout containerCampaignFragment, RecyclerView rwCampaignList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.campaignsTextView = campaignsTextView;
    this.containerCampaignFragment = containerCampaignFragment;
    this.rwCampaignList = rwCampaignList;
    this.toolbar = toolbar;
  }

  /**
   * The subclass also calls this from setVariable when it receives the id for vm.
   */
  public abstract void setVm(@Nullable CampaignFragmentForCatalog vm);

  /**
   * Returns null if setVm has not been called yet.
   */
  @Nullable
  public CampaignFragmentForCatalog getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCampaignForCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignForCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the component and this layout's resource id to inflateInternal unchanged.
    return ViewDataBinding.<FragmentCampaignForCatalogBinding>inflateInternal(inflater, R.layout.fragment_campaign_for_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCampaignForCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignForCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot false, so the new tree is never attached.
    return ViewDataBinding.<FragmentCampaignForCatalogBinding>inflateInternal(inflater, R.layout.fragment_campaign_for_catalog, null, false, component);
  }

  public static FragmentCampaignForCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCampaignForCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the binding created for this layout resource is of this type.
    return (FragmentCampaignForCatalogBinding)bind(component, view, R.layout.fragment_campaign_for_catalog);
  }
}
