/*
 * Declares typed handles for the campaign row layout and the static ways to get a binding. Its
 * twenty views cover two campaign containers, an advertorial container, a banner ad container, a
 * nested RecyclerView and the texts and images each card shows. The inflate overloads create
 * item_campaign_row views and the bind overloads wrap an existing row. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones, which pass this layout's
 * id to ViewDataBinding. Every field is final and set exactly once in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evterel.R;

/**
 * Binding for R.layout.item_campaign_row: a campaign card, an advertorial card, an ad slot or the special row.
 */
public abstract class ItemCampaignRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerAd;

  @NonNull
  public final LinearLayout bottomDateLocationContainer;

  @NonNull
  public final LinearLayout campaignItem;

  /**
   * A separate RecyclerView nested inside the row. It needs its own adapter and layout manager,
   * which this binding does not set.
   */
  @NonNull
  public final RecyclerView campaignsForUserRv;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final ConstraintLayout clCampaignsForUserLayout;

  @NonNull
  public final TextView conditionText;

  @NonNull
  public final TextView conditionText2;

  @NonNull
  public final LinearLayout containerAdvertorial;

  @NonNull
  public final LinearLayout containerCampaign;

  @NonNull
  public final TextView formattedDateCampaign;

  /**
   * image and image2 are distinct views, as are the other unsuffixed and "2" pairs below. Updating
   * one of a pair leaves its twin as it was.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView lastDayCountCampaign;

  @NonNull
  public final TextView prizeText;

  @NonNull
  public final TextView prizeText2;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView textLastDays;

  @NonNull
  public final TextView textTester;

  @NonNull
  public final TextView textTester2;

  /**
   * The subclass passes the twenty views already cast, in exactly this order. Because many
   * parameters share a type, swapping two TextViews, such as prizeText and prizeText2, would still
   * compile but would bind the wrong views.
   */
  protected ItemCampaignRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerAd,
      LinearLayout bottomDateLocationContainer,
      LinearLayout campaignItem,
      RecyclerView campaignsForUserRv,
      TextView channelText,
      ConstraintLayout clCampaignsForUserLayout,
      TextView conditionText,
      TextView conditionText2,
      LinearLayout containerAdvertorial,
      LinearLayout containerCampaign,
      TextView formattedDateCampaign,
      ImageView image,
      ImageView image2,
      TextView lastDayCountCampaign,
      TextView prizeText,
      TextView prizeText2,
      LinearLayout rootContainer,
      TextView textLastDays,
      TextView textTester,
      TextView textTester2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAd = bannerAd;
    this.bottomDateLocationContainer = bottomDateLocationContainer;
    this.campaignItem = campaignItem;
    this.campaignsForUserRv = campaignsForUserRv;
    this.channelText = channelText;
    this.clCampaignsForUserLayout = clCampaignsForUserLayout;
    this.conditionText = conditionText;
    this.conditionText2 = conditionText2;
    this.containerAdvertorial = containerAdvertorial;
    this.containerCampaign = containerCampaign;
    this.formattedDateCampaign = formattedDateCampaign;
    this.image = image;
    this.image2 = image2;
    this.lastDayCountCampaign = lastDayCountCampaign;
    this.prizeText = prizeText;
    this.prizeText2 = prizeText2;
    this.rootContainer = rootContainer;
    this.textLastDays = textLastDays;
    this.textTester = textTester;
    this.textTester2 = textTester2;
  }

  @NonNull
  public static ItemCampaignRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds only the default component before forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCampaignRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // For a row inside a list, passing the list as root with false lets the row take the list's
    // layout parameters without being attached. The list adds it later.
    return ViewDataBinding.<ItemCampaignRowBinding>inflateInternal(inflater, R.layout.item_campaign_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCampaignRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCampaignRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached row with no parent layout parameters.
    return ViewDataBinding.<ItemCampaignRowBinding>inflateInternal(inflater, R.layout.item_campaign_row, null, false, component);
  }

  public static ItemCampaignRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCampaignRowBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_campaign_row hierarchy, or this cast will not hold.
    return (ItemCampaignRowBinding)bind(component, view, R.layout.item_campaign_row);
  }
}
