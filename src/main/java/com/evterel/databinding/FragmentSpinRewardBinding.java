/*
 * Declares typed handles for the spin rewards screen and the static ways to get a binding. The
 * views are the back image, toolbar, campaigns text, container, reward RecyclerView and empty
 * text. The binding also holds one layout variable, vm, of type CampaignFragmentForCatalog. The
 * inflate overloads create fragment_spin_reward views and the bind overloads wrap existing ones.
 * The short overloads add DataBindingUtil's default component before forwarding.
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

/**
 * Binding for R.layout.fragment_spin_reward: the list of won spins and its empty text.
 */
public abstract class FragmentSpinRewardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView campaignsTextView;

  @NonNull
  public final LinearLayout containerCampaignFragment;

  @NonNull
  public final RecyclerView rvSpinRewards;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @Bindable
  protected CampaignFragmentForCatalog mVm;

  /**
   * Subclasses call this with the cast views. _localFieldCount is the number of observable fields
   * the subclass tracks.
   */
  protected FragmentSpinRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImageView, TextView campaignsTextView, LinearLayout containerCampaignFragment,
      RecyclerView rvSpinRewards, Toolbar toolbar, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.campaignsTextView = campaignsTextView;
    this.containerCampaignFragment = containerCampaignFragment;
    this.rvSpinRewards = rvSpinRewards;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Left abstract, so storing vm and refreshing the views is done by the concrete subclass.
   */
  public abstract void setVm(@Nullable CampaignFragmentForCatalog vm);

  @Nullable
  public CampaignFragmentForCatalog getVm() {
    // Returns whatever was last stored in mVm, which is null before any setVm.
    return mVm;
  }

  @NonNull
  public static FragmentSpinRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component before forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpinRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned view stays
    // detached.
    return ViewDataBinding.<FragmentSpinRewardBinding>inflateInternal(inflater, R.layout.fragment_spin_reward, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpinRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root with no parent layout parameters.
    return ViewDataBinding.<FragmentSpinRewardBinding>inflateInternal(inflater, R.layout.fragment_spin_reward, null, false, component);
  }

  public static FragmentSpinRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpinRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_spin_reward hierarchy for the cast to hold.
    return (FragmentSpinRewardBinding)bind(component, view, R.layout.fragment_spin_reward);
  }
}
