/*
 * Holds typed references to the views of the fragment_campaign layout, together with a bindable
 * CampaignFragmentVM. The views are several ConstraintLayout sections, image and badge views, two
 * count text views, two RecyclerViews, an EasyRefreshLayout, a SearchEditText and a Toolbar. The
 * static factories inflate the layout or attach to a view that is already inflated, through
 * ViewDataBinding's inflateInternal and bind helpers. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones. Writing the view model is left to
 * the subclass through the abstract setVm. getVm reads back the shared mVm field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.evterel.R;
import com.evterel.campaign.CampaignFragmentVM;
import com.evterel.layout.SearchEditText;

/**
 * Abstract, so callers get a concrete instance only from the inflate or bind factories.
 */
public abstract class FragmentCampaignBinding extends ViewDataBinding {
  @NonNull
  public final TextView campaignsTextView;

  @NonNull
  public final ConstraintLayout clCatalog;

  @NonNull
  public final ConstraintLayout clNotif;

  @NonNull
  public final ConstraintLayout clPuzzle;

  @NonNull
  public final ConstraintLayout clSpin;

  @NonNull
  public final ConstraintLayout clStories;

  @NonNull
  public final ConstraintLayout containerCampaignFragment;

  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final ImageView ivCatalogBadge;

  @NonNull
  public final ImageView ivNotifBadge;

  @NonNull
  public final ImageView ivPuzzle;

  @NonNull
  public final ImageView ivPuzzleBadge;

  @NonNull
  public final ImageView ivSpin;

  @NonNull
  public final ImageView ivSpinBadge;

  @NonNull
  public final ImageView loadingIconMain;

  @NonNull
  public final ImageView notifIconImage;

  @NonNull
  public final EasyRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvStories;

  @NonNull
  public final RecyclerView rwCampaignList;

  @NonNull
  public final SearchEditText searchET;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPuzzleCount;

  @NonNull
  public final TextView tvSpinCount;

  /**
   * Written only by the subclass's setVm and read by getVm. It stays null until setVm is called.
   */
  @Bindable
  protected CampaignFragmentVM mVm;

  /**
   * Assigns every view from its argument without checking it. The concrete subclass must pass them
   * in this exact parameter order, and each must already be cast to its declared type.
   */
  protected FragmentCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView campaignsTextView, ConstraintLayout clCatalog, ConstraintLayout clNotif,
      ConstraintLayout clPuzzle, ConstraintLayout clSpin, ConstraintLayout clStories,
      ConstraintLayout containerCampaignFragment, ImageView ivCatalog, ImageView ivCatalogBadge,
      ImageView ivNotifBadge, ImageView ivPuzzle, ImageView ivPuzzleBadge, ImageView ivSpin,
      ImageView ivSpinBadge, ImageView loadingIconMain, ImageView notifIconImage,
      EasyRefreshLayout refreshLayout, RecyclerView rvStories, RecyclerView rwCampaignList,
      SearchEditText searchET, Toolbar toolbar, TextView tvPuzzleCount, TextView tvSpinCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignsTextView = campaignsTextView;
    this.clCatalog = clCatalog;
    this.clNotif = clNotif;
    this.clPuzzle = clPuzzle;
    this.clSpin = clSpin;
    this.clStories = clStories;
    this.containerCampaignFragment = containerCampaignFragment;
    this.ivCatalog = ivCatalog;
    this.ivCatalogBadge = ivCatalogBadge;
    this.ivNotifBadge = ivNotifBadge;
    this.ivPuzzle = ivPuzzle;
    this.ivPuzzleBadge = ivPuzzleBadge;
    this.ivSpin = ivSpin;
    this.ivSpinBadge = ivSpinBadge;
    this.loadingIconMain = loadingIconMain;
    this.notifIconImage = notifIconImage;
    this.refreshLayout = refreshLayout;
    this.rvStories = rvStories;
    this.rwCampaignList = rwCampaignList;
    this.searchET = searchET;
    this.toolbar = toolbar;
    this.tvPuzzleCount = tvPuzzleCount;
    this.tvSpinCount = tvSpinCount;
  }

  /**
   * The subclass decides how storing a view model affects binding. setVariable also reaches this
   * method for its view-model id.
   */
  public abstract void setVm(@Nullable CampaignFragmentVM vm);

  @Nullable
  public CampaignFragmentVM getVm() {
    return mVm;
  }

  /**
   * When attachToRoot is true the inflated view is added to root. When false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so the returned binding always matches this
    // class.
    return ViewDataBinding.<FragmentCampaignBinding>inflateInternal(inflater, R.layout.fragment_campaign, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached binding. The caller must place its root view in a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<FragmentCampaignBinding>inflateInternal(inflater, R.layout.fragment_campaign, null, false, component);
  }

  /**
   * Binds an existing view that was inflated from fragment_campaign rather than inflating a new
   * one.
   */
  public static FragmentCampaignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCampaignBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns a general ViewDataBinding, so the result is cast down to this
    // type.
    return (FragmentCampaignBinding)bind(component, view, R.layout.fragment_campaign);
  }
}
