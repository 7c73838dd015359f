/*
 * Exposes each view with an id in the fragment_campaign_detail layout as a public final field, so
 * fragment code reaches the views without findViewById lookups. The static inflate overloads build
 * the view tree from that layout through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a tree that already exists. In both paths the constructor of the returned object receives
 * the views and stores them here. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so creation ends in just two
 * library calls. The class declares no binding variables, so it only holds view references.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evterel.R;

/**
 * Abstract because pending-binding logic and variable handling are left to a subclass; this type
 * only fixes the set of fields that callers compile against.
 */
public abstract class FragmentCampaignDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barcodeImageSmall;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView buttonAction;

  @NonNull
  public final TextView buttonConvertToPrize;

  /**
   * Both checkboxes are AppCompatCheckBox, so their checked state is read and set through the
   * usual CompoundButton methods.
   */
  @NonNull
  public final AppCompatCheckBox checkboxIsUsed;

  @NonNull
  public final AppCompatCheckBox checkboxNotice;

  @NonNull
  public final ImageView containerCodeBackground;

  @NonNull
  public final LinearLayout containerConvertPrizeBottom;

  @NonNull
  public final LinearLayout containerDate;

  @NonNull
  public final RelativeLayout containerLocation;

  @NonNull
  public final RelativeLayout containerNotice;

  @NonNull
  public final RelativeLayout containerProducts;

  @NonNull
  public final LinearLayout containerPromoCode;

  @NonNull
  public final ConstraintLayout containerPromocodeText;

  @NonNull
  public final ConstraintLayout containerTopDetail;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageOpenRecycleGame;

  @NonNull
  public final LinearLayout llRecycleGame;

  @NonNull
  public final LinearLayout llSeeAll;

  @NonNull
  public final CircularProgressIndicator loadingIcon;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final ImageView menuCamera;

  @NonNull
  public final RecyclerView rwOfferwallPrices;

  @NonNull
  public final TextView rwTitle;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final TextView seeLocationsButton;

  @NonNull
  public final LinearLayout seeLocationsContainer;

  @NonNull
  public final TextView seeProductsButton;

  @NonNull
  public final LinearLayout seeProductsContainer;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView textBalanceLabel;

  @NonNull
  public final TextView textNotice;

  @NonNull
  public final TextView textPrizeAmount;

  @NonNull
  public final Toolbar toolbarAndroid;

  @NonNull
  public final LinearLayout toolbarConvertPrize;

  @NonNull
  public final RelativeLayout toolbarShare;

  @NonNull
  public final ImageView viewCalendarIcon;

  @NonNull
  public final TextView viewCampaignConditions;

  @NonNull
  public final TextView viewCouponCode;

  @NonNull
  public final TextView viewDate;

  /**
   * A WebView rather than a TextView, so its content is loaded through WebView methods and not
   * through setText.
   */
  @NonNull
  public final WebView viewDetailText;

  @NonNull
  public final TextView viewDetailTitle;

  @NonNull
  public final ImageView viewIconBack;

  @NonNull
  public final ImageView viewIconBackReward;

  @NonNull
  public final TextView viewLastDays;

  @NonNull
  public final TextView viewLocation;

  @NonNull
  public final ImageView viewLocationIcon;

  @NonNull
  public final ImageView viewProductIcon;

  @NonNull
  public final TextView viewProducts;

  /**
   * The only editable text field in this set; the other text fields are declared as plain
   * TextView.
   */
  @NonNull
  public final AppCompatEditText viewPromocodeInput;

  @NonNull
  public final TextView viewPromocodeLabel;

  @NonNull
  public final ImageView viewShareConvertPrize;

  @NonNull
  public final ImageView viewShareIcon;

  /**
   * Every argument is positional, and neighbouring arguments often share a type, as in the runs of
   * ImageView and TextView. Swapping two of them still compiles but wires the wrong view to a
   * field. The order here must match the order in which the subclass passes its array slots.
   */
  protected FragmentCampaignDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barcodeImageSmall, View bottomLine, TextView buttonAction,
      TextView buttonConvertToPrize, AppCompatCheckBox checkboxIsUsed,
      AppCompatCheckBox checkboxNotice, ImageView containerCodeBackground,
      LinearLayout containerConvertPrizeBottom, LinearLayout containerDate,
      RelativeLayout containerLocation, RelativeLayout containerNotice,
      RelativeLayout containerProducts, LinearLayout containerPromoCode,
      ConstraintLayout containerPromocodeText, ConstraintLayout containerTopDetail,
      ImageView filter, ImageView image, ImageView imageOpenRecycleGame, LinearLayout llRecycleGame,
      LinearLayout llSeeAll, CircularProgressIndicator loadingIcon, AppBarLayout mainAppbar,
      CollapsingToolbarLayout mainCollapsing, ImageView menuCamera,
      RecyclerView rwOfferwallPrices, TextView rwTitle, TextView seeAll,
      TextView seeLocationsButton, LinearLayout seeLocationsContainer,
      TextView seeProductsButton, LinearLayout seeProductsContainer, TextView textBalance,
      TextView textBalanceLabel, TextView textNotice, TextView textPrizeAmount,
      Toolbar toolbarAndroid, LinearLayout toolbarConvertPrize, RelativeLayout toolbarShare,
      ImageView viewCalendarIcon, TextView viewCampaignConditions, TextView viewCouponCode,
      TextView viewDate, WebView viewDetailText, TextView viewDetailTitle, ImageView viewIconBack,
      ImageView viewIconBackReward, TextView viewLastDays, TextView viewLocation,
      ImageView viewLocationIcon, ImageView viewProductIcon, TextView viewProducts,
      AppCompatEditText viewPromocodeInput, TextView viewPromocodeLabel,
      ImageView viewShareConvertPrize, ImageView viewShareIcon) {
    // The parent constructor has to run first; _localFieldCount tells it how many observable
    // fields to track, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned exactly once here, which is what allows all of them to be final.
    this.barcodeImageSmall = barcodeImageSmall;
    this.bottomLine = bottomLine;
    this.buttonAction = buttonAction;
    this.buttonConvertToPrize = buttonConvertToPrize;
    this.checkboxIsUsed = checkboxIsUsed;
    this.checkboxNotice = checkboxNotice;
    this.containerCodeBackground = containerCodeBackground;
    this.containerConvertPrizeBottom = containerConvertPrizeBottom;
    this.containerDate = containerDate;
    this.containerLocation = containerLocation;
    this.containerNotice = containerNotice;
    this.containerProducts = containerProducts;
    this.containerPromoCode = containerPromoCode;
    this.containerPromocodeText = containerPromocodeText;
    this.containerTopDetail = containerTopDetail;
    this.filter = filter;
    this.image = image;
    this.imageOpenRecycleGame = imageOpenRecycleGame;
    this.llRecycleGame = llRecycleGame;
    this.llSeeAll = llSeeAll;
    this.loadingIcon = loadingIcon;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.menuCamera = menuCamera;
    this.rwOfferwallPrices = rwOfferwallPrices;
    this.rwTitle = rwTitle;
    this.seeAll = seeAll;
    this.seeLocationsButton = seeLocationsButton;
    this.seeLocationsContainer = seeLocationsContainer;
    this.seeProductsButton = seeProductsButton;
    this.seeProductsContainer = seeProductsContainer;
    this.textBalance = textBalance;
    this.textBalanceLabel = textBalanceLabel;
    this.textNotice = textNotice;
    this.textPrizeAmount = textPrizeAmount;
    this.toolbarAndroid = toolbarAndroid;
    this.toolbarConvertPrize = toolbarConvertPrize;
    this.toolbarShare = toolbarShare;
    this.viewCalendarIcon = viewCalendarIcon;
    this.viewCampaignConditions = viewCampaignConditions;
    this.viewCouponCode = viewCouponCode;
    this.viewDate = viewDate;
    this.viewDetailText = viewDetailText;
    this.viewDetailTitle = viewDetailTitle;
    this.viewIconBack = viewIconBack;
    this.viewIconBackReward = viewIconBackReward;
    this.viewLastDays = viewLastDays;
    this.viewLocation = viewLocation;
    this.viewLocationIcon = viewLocationIcon;
    this.viewProductIcon = viewProductIcon;
    this.viewProducts = viewProducts;
    this.viewPromocodeInput = viewPromocodeInput;
    this.viewPromocodeLabel = viewPromocodeLabel;
    this.viewShareConvertPrize = viewShareConvertPrize;
    this.viewShareIcon = viewShareIcon;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false and a non-null root,
   * root only supplies layout parameters for the top view. With false and a null root, those
   * parameters from the layout file are dropped.
   */
  @NonNull
  public static FragmentCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component unchanged to inflateInternal together with this layout's resource id;
   * every other inflate overload ends here or in the two-argument deprecated sibling.
   */
  @NonNull
  @Deprecated
  public static FragmentCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCampaignDetailBinding>inflateInternal(inflater, R.layout.fragment_campaign_detail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the top view's layout parameters from the layout file are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentCampaignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the returned tree
    // is never attached to anything.
    return ViewDataBinding.<FragmentCampaignDetailBinding>inflateInternal(inflater, R.layout.fragment_campaign_detail, null, false, component);
  }

  /**
   * Creates no views; view must be the top view of a tree already inflated from
   * fragment_campaign_detail.
   */
  public static FragmentCampaignDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCampaignDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the binding created for this layout resource is of this type; if it
    // is not, a ClassCastException is thrown here.
    return (FragmentCampaignDetailBinding)bind(component, view, R.layout.fragment_campaign_detail);
  }
}
