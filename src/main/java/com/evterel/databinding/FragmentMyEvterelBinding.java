/*
 * Exposes each view of the fragment_my_evterel layout that has an id as a typed final field, and
 * offers static entry points that either inflate that layout or bind to a view already inflated
 * from it. The inflate and bind overloads without a component argument fetch DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass the layout id on to
 * ViewDataBinding. Every instance, whichever path creates it, runs the single constructor here,
 * which hands the root and counts to ViewDataBinding and then copies each view reference into its
 * field. The view model lives in mVm, read by getVm and written through the abstract setVm.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import androidx.viewpager2.widget.ViewPager2;

import com.ajguan.library.EasyRefreshLayout;
import com.evterel.R;
import com.evterel.qumparam.MyEvterelFragmentVM;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Binding for the fragment_my_evterel layout, holding one final field per view with an id in that
 * layout. It is abstract because setVm is left to a concrete subclass, which owns the rules for
 * pushing view-model values into these views.
 */
public abstract class FragmentMyEvterelBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddMoneyToCard;

  @NonNull
  public final Button btnBuyGold;

  @NonNull
  public final Button btnBuySilver;

  @NonNull
  public final Button btnConvertPrize;

  @NonNull
  public final Button btnCreateMintedAccount;

  @NonNull
  public final Button btnCreateWallet;

  @NonNull
  public final Button btnPayQrCode;

  @NonNull
  public final Button btnSellGold;

  @NonNull
  public final Button btnSellSilver;

  @NonNull
  public final Button btnSendCard;

  @NonNull
  public final Button btnSendToWallet;

  @NonNull
  public final Button btnVirtualCard;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clCreateGoldAccount;

  @NonNull
  public final ConstraintLayout clCreateGoldHeader;

  @NonNull
  public final ConstraintLayout clDelivery;

  @NonNull
  public final ConstraintLayout clDetailsWallet;

  @NonNull
  public final ConstraintLayout clDetailsWalletBalance;

  @NonNull
  public final ConstraintLayout clGold;

  @NonNull
  public final ConstraintLayout clGoldAccountExists;

  @NonNull
  public final ConstraintLayout clGoldAccountHeader;

  @NonNull
  public final ConstraintLayout clGoldAccumulation;

  @NonNull
  public final ConstraintLayout clGoldTabUI;

  @NonNull
  public final ConstraintLayout clQumBalance;

  @NonNull
  public final ConstraintLayout clSilverAccumulation;

  @NonNull
  public final ConstraintLayout clTransactionHistory;

  @NonNull
  public final ConstraintLayout clViewPager;

  @NonNull
  public final ConstraintLayout clWallet;

  @NonNull
  public final ConstraintLayout clWalletBalance;

  @NonNull
  public final ConstraintLayout clWalletExistsViewPager;

  @NonNull
  public final ConstraintLayout clWarningIcon;

  @NonNull
  public final RelativeLayout containerEmptyEvterel;

  @NonNull
  public final ConstraintLayout createWallet;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyEvterelText;

  /**
   * The three rule views are declared as plain View, so code using these fields reaches only View
   * methods, such as visibility, without a cast.
   */
  @NonNull
  public final View hrGold;

  @NonNull
  public final View hrTabBalance;

  @NonNull
  public final View hrTabDetails;

  @NonNull
  public final ImageView imageBadge;

  /**
   * Two separate indicators; nothing in this class attaches either one to viewPagerInfo or
   * viewPagerWalletExists.
   */
  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final CircleIndicator3 indicator2;

  @NonNull
  public final ImageView ivDetails;

  @NonNull
  public final ImageView ivGeneralInfo;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final ImageView ivGoldInfo;

  @NonNull
  public final ImageView ivGoldMoney;

  @NonNull
  public final ImageView ivGoldTop;

  @NonNull
  public final ImageView ivGoldTrade;

  @NonNull
  public final ImageView ivLoadCode;

  @NonNull
  public final ImageView ivSilverInfo;

  @NonNull
  public final ImageView ivSilverTop;

  @NonNull
  public final ImageView ivWalletDetail;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llBalanceTop;

  @NonNull
  public final LinearLayout llWalletTab;

  @NonNull
  public final ImageView loadingIconMain;

  /**
   * Typed as TextView, not Button, so callers see only TextView methods on it despite its name.
   */
  @NonNull
  public final TextView loginButton;

  @NonNull
  public final RelativeLayout notifIcon;

  @NonNull
  public final ImageView notifIconImage;

  /**
   * Pull-to-refresh container from the com.ajguan library; this class only holds the reference and
   * registers no listener on it.
   */
  @NonNull
  public final EasyRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * None of the three RecyclerView fields gets an adapter or layout manager here, so they show
   * nothing until other code sets both.
   */
  @NonNull
  public final RecyclerView rvAccumulationTransactionHistory;

  @NonNull
  public final RecyclerView rvTransactionHistory;

  /**
   * Named rwRewardList as it stands; it is still a RecyclerView like the two fields above.
   */
  @NonNull
  public final RecyclerView rwRewardList;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccumulationTransaction;

  @NonNull
  public final TextView tvAccumulationsHeader;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceHeader;

  @NonNull
  public final TextView tvBalanceWallet;

  @NonNull
  public final TextView tvConvertToGoldInfo;

  @NonNull
  public final TextView tvCreateWalletInfo;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvGoldAccumulationBalance;

  @NonNull
  public final TextView tvGoldAccumulationTitle;

  @NonNull
  public final TextView tvGoldBuyPrice;

  @NonNull
  public final TextView tvGoldBuyPriceText;

  @NonNull
  public final TextView tvGoldSellPrice;

  @NonNull
  public final TextView tvGoldSellPriceText;

  @NonNull
  public final TextView tvQum;

  @NonNull
  public final TextView tvQumGoldUsegableAmount;

  @NonNull
  public final TextView tvQumWallet;

  @NonNull
  public final TextView tvSecondHeaderGold;

  @NonNull
  public final TextView tvSecondHeaderSilver;

  @NonNull
  public final TextView tvSilverAccumulationBalance;

  @NonNull
  public final TextView tvSilverAccumulationText;

  @NonNull
  public final TextView tvSilverBuyPrice;

  @NonNull
  public final TextView tvSilverBuyPriceText;

  @NonNull
  public final TextView tvSilverSellPrice;

  @NonNull
  public final TextView tvSilverSellPriceText;

  @NonNull
  public final TextView tvSpendableAmountBalance;

  @NonNull
  public final TextView tvSpendableAmountBalanceHeader;

  @NonNull
  public final TextView tvSpendableCurrency;

  @NonNull
  public final TextView tvTLGoldUsagableAmount;

  @NonNull
  public final TextView tvTabBalance;

  @NonNull
  public final TextView tvTabTLBalance;

  @NonNull
  public final TextView tvTransactionHistory;

  @NonNull
  public final TextView tvUsageableQumHeader;

  @NonNull
  public final TextView tvUsageableTLHeader;

  @NonNull
  public final TextView tvWalletBalanceHeader;

  @NonNull
  public final ConstraintLayout verifyMailWarning;

  /**
   * verifyNow is the one Button outside the btn-prefixed group, placed next to the
   * verifyMailWarning container.
   */
  @NonNull
  public final Button verifyNow;

  @NonNull
  public final ViewPager2 viewPagerInfo;

  @NonNull
  public final ViewPager2 viewPagerWalletExists;

  @Bindable
  protected MyEvterelFragmentVM mVm;

  /**
   * The views arrive in the same order as the fields are declared, and many neighbours share a
   * type, for example twelve Buttons in a row, so swapping two same-typed arguments still compiles
   * but silently puts the wrong view in a field.
   */
  protected FragmentMyEvterelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddMoneyToCard, Button btnBuyGold, Button btnBuySilver, Button btnConvertPrize,
      Button btnCreateMintedAccount, Button btnCreateWallet, Button btnPayQrCode,
      Button btnSellGold, Button btnSellSilver, Button btnSendCard, Button btnSendToWallet,
      Button btnVirtualCard, ConstraintLayout clBalance, ConstraintLayout clCreateGoldAccount,
      ConstraintLayout clCreateGoldHeader, ConstraintLayout clDelivery,
      ConstraintLayout clDetailsWallet, ConstraintLayout clDetailsWalletBalance,
      ConstraintLayout clGold, ConstraintLayout clGoldAccountExists,
      ConstraintLayout clGoldAccountHeader, ConstraintLayout clGoldAccumulation,
      ConstraintLayout clGoldTabUI, ConstraintLayout clQumBalance,
      ConstraintLayout clSilverAccumulation, ConstraintLayout clTransactionHistory,
      ConstraintLayout clViewPager, ConstraintLayout clWallet, ConstraintLayout clWalletBalance,
      ConstraintLayout clWalletExistsViewPager, ConstraintLayout clWarningIcon,
      RelativeLayout containerEmptyEvterel, ConstraintLayout createWallet, ImageView emptyIcon,
      TextView emptyEvterelText, View hrGold, View hrTabBalance, View hrTabDetails,
      ImageView imageBadge, CircleIndicator3 indicator, CircleIndicator3 indicator2,
      ImageView ivDetails, ImageView ivGeneralInfo, ImageView ivGold, ImageView ivGoldInfo,
      ImageView ivGoldMoney, ImageView ivGoldTop, ImageView ivGoldTrade, ImageView ivLoadCode,
      ImageView ivSilverInfo, ImageView ivSilverTop, ImageView ivWalletDetail,
      LinearLayout linearLayout, LinearLayout llBalanceTop, LinearLayout llWalletTab,
      ImageView loadingIconMain, TextView loginButton, RelativeLayout notifIcon,
      ImageView notifIconImage, EasyRefreshLayout refreshLayout, ConstraintLayout rootContainer,
      RecyclerView rvAccumulationTransactionHistory, RecyclerView rvTransactionHistory,
      RecyclerView rwRewardList, TextView textViewInfo, Toolbar toolbar,
      TextView tvAccumulationTransaction, TextView tvAccumulationsHeader, TextView tvBalance,
      TextView tvBalanceHeader, TextView tvBalanceWallet, TextView tvConvertToGoldInfo,
      TextView tvCreateWalletInfo, TextView tvDetails, TextView tvGold,
      TextView tvGoldAccumulationBalance, TextView tvGoldAccumulationTitle, TextView tvGoldBuyPrice,
      TextView tvGoldBuyPriceText, TextView tvGoldSellPrice, TextView tvGoldSellPriceText,
      TextView tvQum, TextView tvQumGoldUsegableAmount, TextView tvQumWallet,
      TextView tvSecondHeaderGold, TextView tvSecondHeaderSilver,
      TextView tvSilverAccumulationBalance, TextView tvSilverAccumulationText,
      TextView tvSilverBuyPrice, TextView tvSilverBuyPriceText, TextView tvSilverSellPrice,
      TextView tvSilverSellPriceText, TextView tvSpendableAmountBalance,
      TextView tvSpendableAmountBalanceHeader, TextView tvSpendableCurrency,
      TextView tvTLGoldUsagableAmount, TextView tvTabBalance, TextView tvTabTLBalance,
      TextView tvTransactionHistory, TextView tvUsageableQumHeader, TextView tvUsageableTLHeader,
      TextView tvWalletBalanceHeader, ConstraintLayout verifyMailWarning, Button verifyNow,
      ViewPager2 viewPagerInfo, ViewPager2 viewPagerWalletExists) {
    // Must run first, as Java requires, before any field is assigned; ViewDataBinding keeps the
    // component and root here and uses _localFieldCount to size its storage for observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments need no particular order among themselves, since each field is final and depends
    // on no other field.
    this.btnAddMoneyToCard = btnAddMoneyToCard;
    this.btnBuyGold = btnBuyGold;
    this.btnBuySilver = btnBuySilver;
    this.btnConvertPrize = btnConvertPrize;
    this.btnCreateMintedAccount = btnCreateMintedAccount;
    this.btnCreateWallet = btnCreateWallet;
    this.btnPayQrCode = btnPayQrCode;
    this.btnSellGold = btnSellGold;
    this.btnSellSilver = btnSellSilver;
    this.btnSendCard = btnSendCard;
    this.btnSendToWallet = btnSendToWallet;
    this.btnVirtualCard = btnVirtualCard;
    this.clBalance = clBalance;
    this.clCreateGoldAccount = clCreateGoldAccount;
    this.clCreateGoldHeader = clCreateGoldHeader;
    this.clDelivery = clDelivery;
    this.clDetailsWallet = clDetailsWallet;
    this.clDetailsWalletBalance = clDetailsWalletBalance;
    this.clGold = clGold;
    this.clGoldAccountExists = clGoldAccountExists;
    this.clGoldAccountHeader = clGoldAccountHeader;
    this.clGoldAccumulation = clGoldAccumulation;
    this.clGoldTabUI = clGoldTabUI;
    this.clQumBalance = clQumBalance;
    this.clSilverAccumulation = clSilverAccumulation;
    this.clTransactionHistory = clTransactionHistory;
    this.clViewPager = clViewPager;
    this.clWallet = clWallet;
    this.clWalletBalance = clWalletBalance;
    this.clWalletExistsViewPager = clWalletExistsViewPager;
    this.clWarningIcon = clWarningIcon;
    this.containerEmptyEvterel = containerEmptyEvterel;
    this.createWallet = createWallet;
    this.emptyIcon = emptyIcon;
    this.emptyEvterelText = emptyEvterelText;
    this.hrGold = hrGold;
    this.hrTabBalance = hrTabBalance;
    this.hrTabDetails = hrTabDetails;
    this.imageBadge = imageBadge;
    this.indicator = indicator;
    this.indicator2 = indicator2;
    this.ivDetails = ivDetails;
    this.ivGeneralInfo = ivGeneralInfo;
    this.ivGold = ivGold;
    this.ivGoldInfo = ivGoldInfo;
    this.ivGoldMoney = ivGoldMoney;
    this.ivGoldTop = ivGoldTop;
    this.ivGoldTrade = ivGoldTrade;
    this.ivLoadCode = ivLoadCode;
    this.ivSilverInfo = ivSilverInfo;
    this.ivSilverTop = ivSilverTop;
    this.ivWalletDetail = ivWalletDetail;
    this.linearLayout = linearLayout;
    this.llBalanceTop = llBalanceTop;
    this.llWalletTab = llWalletTab;
    this.loadingIconMain = loadingIconMain;
    this.loginButton = loginButton;
    this.notifIcon = notifIcon;
    this.notifIconImage = notifIconImage;
    this.refreshLayout = refreshLayout;
    this.rootContainer = rootContainer;
    this.rvAccumulationTransactionHistory = rvAccumulationTransactionHistory;
    this.rvTransactionHistory = rvTransactionHistory;
    this.rwRewardList = rwRewardList;
    this.textViewInfo = textViewInfo;
    this.toolbar = toolbar;
    this.tvAccumulationTransaction = tvAccumulationTransaction;
    this.tvAccumulationsHeader = tvAccumulationsHeader;
    this.tvBalance = tvBalance;
    this.tvBalanceHeader = tvBalanceHeader;
    this.tvBalanceWallet = tvBalanceWallet;
    this.tvConvertToGoldInfo = tvConvertToGoldInfo;
    this.tvCreateWalletInfo = tvCreateWalletInfo;
    this.tvDetails = tvDetails;
    this.tvGold = tvGold;
    this.tvGoldAccumulationBalance = tvGoldAccumulationBalance;
    this.tvGoldAccumulationTitle = tvGoldAccumulationTitle;
    this.tvGoldBuyPrice = tvGoldBuyPrice;
    this.tvGoldBuyPriceText = tvGoldBuyPriceText;
    this.tvGoldSellPrice = tvGoldSellPrice;
    this.tvGoldSellPriceText = tvGoldSellPriceText;
    this.tvQum = tvQum;
    this.tvQumGoldUsegableAmount = tvQumGoldUsegableAmount;
    this.tvQumWallet = tvQumWallet;
    this.tvSecondHeaderGold = tvSecondHeaderGold;
    this.tvSecondHeaderSilver = tvSecondHeaderSilver;
    this.tvSilverAccumulationBalance = tvSilverAccumulationBalance;
    this.tvSilverAccumulationText = tvSilverAccumulationText;
    this.tvSilverBuyPrice = tvSilverBuyPrice;
    this.tvSilverBuyPriceText = tvSilverBuyPriceText;
    this.tvSilverSellPrice = tvSilverSellPrice;
    this.tvSilverSellPriceText = tvSilverSellPriceText;
    this.tvSpendableAmountBalance = tvSpendableAmountBalance;
    this.tvSpendableAmountBalanceHeader = tvSpendableAmountBalanceHeader;
    this.tvSpendableCurrency = tvSpendableCurrency;
    this.tvTLGoldUsagableAmount = tvTLGoldUsagableAmount;
    this.tvTabBalance = tvTabBalance;
    this.tvTabTLBalance = tvTabTLBalance;
    this.tvTransactionHistory = tvTransactionHistory;
    this.tvUsageableQumHeader = tvUsageableQumHeader;
    this.tvUsageableTLHeader = tvUsageableTLHeader;
    this.tvWalletBalanceHeader = tvWalletBalanceHeader;
    this.verifyMailWarning = verifyMailWarning;
    this.verifyNow = verifyNow;
    this.viewPagerInfo = viewPagerInfo;
    this.viewPagerWalletExists = viewPagerWalletExists;
  }

  /**
   * Accepts null, which clears the view model. getVm reads mVm directly, so it returns the new
   * value only if an implementation of this method writes mVm.
   */
  public abstract void setVm(@Nullable MyEvterelFragmentVM vm);

  /**
   * Returns whatever mVm holds, with no copy; null before any setVm call or after setVm(null).
   */
  @Nullable
  public MyEvterelFragmentVM getVm() {
    return mVm;
  }

  /**
   * Main entry point when a parent is known. With attachToRoot true the inflated hierarchy is
   * added to root, and the returned binding's root is still this layout's top view. With root
   * null, LayoutInflater ignores attachToRoot and creates no layout params from a parent.
   */
  @NonNull
  public static FragmentMyEvterelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set through
    // DataBindingUtil.setDefaultComponent, possibly null, and inflateInternal accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass an explicit binding component; the component is forwarded
   * unchanged, and a null value is allowed.
   */
  @NonNull
  @Deprecated
  public static FragmentMyEvterelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_my_evterel through DataBindingUtil and casts the
    // result to this type; the explicit type argument fixes the return type of that generic call.
    return ViewDataBinding.<FragmentMyEvterelBinding>inflateInternal(inflater, R.layout.fragment_my_evterel, root, attachToRoot, component);
  }

  /**
   * Variant with no parent, for a hierarchy the caller places itself, for example by returning it
   * from a fragment's view creation.
   */
  @NonNull
  public static FragmentMyEvterelBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload below, using the same default component as
    // the three-argument inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument inflate but with an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentMyEvterelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false are passed as fixed values, so the hierarchy is attached nowhere and any
    // layout_ attributes on its top view turn into LayoutParams only once a parent adds it.
    return ViewDataBinding.<FragmentMyEvterelBinding>inflateInternal(inflater, R.layout.fragment_my_evterel, null, false, component);
  }

  /**
   * Binds to an already inflated view. That view must be the root of a fragment_my_evterel
   * hierarchy; otherwise the returned binding will not match this layout.
   */
  public static FragmentMyEvterelBinding bind(@NonNull View view) {
    // Uses the default component so that bindings made here and through the plain inflate
    // overloads get the same component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component passed here goes unchanged to the base bind along with the layout id; null is
   * allowed, as with the inflate overloads.
   */
  @Deprecated
  public static FragmentMyEvterelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's layout id being fragment_my_evterel. Passing a view from
    // another layout makes this call fail, either inside the base bind or at the cast.
    return (FragmentMyEvterelBinding)bind(component, view, R.layout.fragment_my_evterel);
  }
}
