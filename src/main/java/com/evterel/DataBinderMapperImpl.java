/*
 * Turns the root view of an inflated layout into its binding object. It also converts between
 * layout resource ids and the string tags that those roots carry, in both directions.
 * getDataBinder looks the resource id up in INTERNAL_LAYOUT_ID_LOOKUP to get a small local key,
 * switches on that key, checks the root view's tag against the one string that layout accepts, and
 * constructs the matching BindingImpl from the given component and view. getLayoutId goes the
 * other way, from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString
 * reads InnerBrLookup to give names to binding variable ids. All lookup tables are static, filled
 * once by static initializers and only read afterwards, and collectDependencies returns one more
 * mapper from the androidx base adapters library.
 */
package com.evterel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evterel.databinding.AccumulationCheckoutFragmentBindingImpl;
import com.evterel.databinding.CreateMintedAccountBindingImpl;
import com.evterel.databinding.DeliveryPaymentMethodSelectionFragmentBindingImpl;
import com.evterel.databinding.DeliveryTypeSelectionFragmentBindingImpl;
import com.evterel.databinding.DialogBottomCameraTypeBindingImpl;
import com.evterel.databinding.DialogBottomCameraTypeVerticalBindingImpl;
import com.evterel.databinding.DialogCreatePinCodeBindingImpl;
import com.evterel.databinding.DialogManageIbanBindingImpl;
import com.evterel.databinding.DialogPinCodeBindingImpl;
import com.evterel.databinding.DialogPinCodeRecoverBindingImpl;
import com.evterel.databinding.DialogProductsBindingImpl;
import com.evterel.databinding.DialogRewardWonBindingImpl;
import com.evterel.databinding.EditTextSearchBindingImpl;
import com.evterel.databinding.FragmentBrowserBindingImpl;
import com.evterel.databinding.FragmentBuySellAccumulationBindingImpl;
import com.evterel.databinding.FragmentCameraBindingImpl;
import com.evterel.databinding.FragmentCameraMlBindingImpl;
import com.evterel.databinding.FragmentCameraTutorialBindingImpl;
import com.evterel.databinding.FragmentCampaignBindingImpl;
import com.evterel.databinding.FragmentCampaignDetailBindingImpl;
import com.evterel.databinding.FragmentCampaignForCatalogBindingImpl;
import com.evterel.databinding.FragmentCatalogDetailsBindingImpl;
import com.evterel.databinding.FragmentCatalogsBindingImpl;
import com.evterel.databinding.FragmentConvertPrizeBindingImpl;
import com.evterel.databinding.FragmentCreatePinBindingImpl;
import com.evterel.databinding.FragmentCreateWalletBindingImpl;
import com.evterel.databinding.FragmentDeliveryCompleteBindingImpl;
import com.evterel.databinding.FragmentGiftboxBindingImpl;
import com.evterel.databinding.FragmentIbanBankCardBindingImpl;
import com.evterel.databinding.FragmentLeaderboardBindingImpl;
import com.evterel.databinding.FragmentLoginBindingImpl;
import com.evterel.databinding.FragmentMapBindingImpl;
import com.evterel.databinding.FragmentMyEvterelBindingImpl;
import com.evterel.databinding.FragmentNotificationsBindingImpl;
import com.evterel.databinding.FragmentOnboardingBindingImpl;
import com.evterel.databinding.FragmentOnboardingPageBindingImpl;
import com.evterel.databinding.FragmentProfileBindingImpl;
import com.evterel.databinding.FragmentProfileDetailBindingImpl;
import com.evterel.databinding.FragmentPunchBindingImpl;
import com.evterel.databinding.FragmentPunchRewardsBindingImpl;
import com.evterel.databinding.FragmentPuzzleBindingImpl;
import com.evterel.databinding.FragmentPuzzleRewardBindingImpl;
import com.evterel.databinding.FragmentReceiptBindingImpl;
import com.evterel.databinding.FragmentRecycleGameBindingImpl;
import com.evterel.databinding.FragmentSelectPrizeBindingImpl;
import com.evterel.databinding.FragmentShareBindingImpl;
import com.evterel.databinding.FragmentSpinBindingImpl;
import com.evterel.databinding.FragmentSpinRewardBindingImpl;
import com.evterel.databinding.FragmentStoryBindingImpl;
import com.evterel.databinding.FragmentSurveyBindingImpl;
import com.evterel.databinding.FragmentTenantBankInfoBindingImpl;
import com.evterel.databinding.FragmentTransactionHistoryBindingImpl;
import com.evterel.databinding.FragmentVirtualCardDetailBindingImpl;
import com.evterel.databinding.FragmentWithdrawMoneyBindingImpl;
import com.evterel.databinding.HeaderConvertPrizeBindingImpl;
import com.evterel.databinding.HeaderRewardListBindingImpl;
import com.evterel.databinding.ItemCampaignRowBindingImpl;
import com.evterel.databinding.ItemCategoryRowBindingImpl;
import com.evterel.databinding.ItemCityRowBindingImpl;
import com.evterel.databinding.ItemFooterRowBindingImpl;
import com.evterel.databinding.ItemPopupLocationRowBindingImpl;
import com.evterel.databinding.ItemSelectPrizeBindingImpl;
import com.evterel.databinding.PunchBoxBindingImpl;
import com.evterel.databinding.RewardAlreadyWonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and an entry in
 * InnerLayoutIdLookup whose key equals the tag that case accepts. A layout added to only some of
 * them is partly supported. Without the lookup entry, getDataBinder returns null for it. Without
 * the case, it returns null after the tag check. A mismatched tag string makes it throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local keys run from 1 to 64 with no gaps or repeats. They must stay positive because
   * SparseIntArray.get returns 0 for an absent id, and getDataBinder treats a key of 0 as a layout
   * it does not handle. Two layouts sharing a key would give the switch duplicate case labels,
   * which Java rejects.
   */
  private static final int LAYOUT_ACCUMULATIONCHECKOUTFRAGMENT = 1;

  private static final int LAYOUT_CREATEMINTEDACCOUNT = 2;

  private static final int LAYOUT_DELIVERYPAYMENTMETHODSELECTIONFRAGMENT = 3;

  private static final int LAYOUT_DELIVERYTYPESELECTIONFRAGMENT = 4;

  private static final int LAYOUT_DIALOGBOTTOMCAMERATYPE = 5;

  private static final int LAYOUT_DIALOGBOTTOMCAMERATYPEVERTICAL = 6;

  private static final int LAYOUT_DIALOGCREATEPINCODE = 7;

  private static final int LAYOUT_DIALOGMANAGEIBAN = 8;

  private static final int LAYOUT_DIALOGPINCODE = 9;

  private static final int LAYOUT_DIALOGPINCODERECOVER = 10;

  private static final int LAYOUT_DIALOGPRODUCTS = 11;

  private static final int LAYOUT_DIALOGREWARDWON = 12;

  private static final int LAYOUT_EDITTEXTSEARCH = 13;

  private static final int LAYOUT_FRAGMENTBROWSER = 14;

  private static final int LAYOUT_FRAGMENTBUYSELLACCUMULATION = 15;

  private static final int LAYOUT_FRAGMENTCAMERA = 16;

  private static final int LAYOUT_FRAGMENTCAMERAML = 17;

  private static final int LAYOUT_FRAGMENTCAMERATUTORIAL = 18;

  private static final int LAYOUT_FRAGMENTCAMPAIGN = 19;

  private static final int LAYOUT_FRAGMENTCAMPAIGNDETAIL = 20;

  private static final int LAYOUT_FRAGMENTCAMPAIGNFORCATALOG = 21;

  private static final int LAYOUT_FRAGMENTCATALOGDETAILS = 22;

  private static final int LAYOUT_FRAGMENTCATALOGS = 23;

  private static final int LAYOUT_FRAGMENTCONVERTPRIZE = 24;

  private static final int LAYOUT_FRAGMENTCREATEPIN = 25;

  private static final int LAYOUT_FRAGMENTCREATEWALLET = 26;

  private static final int LAYOUT_FRAGMENTDELIVERYCOMPLETE = 27;

  private static final int LAYOUT_FRAGMENTGIFTBOX = 28;

  private static final int LAYOUT_FRAGMENTIBANBANKCARD = 29;

  private static final int LAYOUT_FRAGMENTLEADERBOARD = 30;

  private static final int LAYOUT_FRAGMENTLOGIN = 31;

  private static final int LAYOUT_FRAGMENTMAP = 32;

  private static final int LAYOUT_FRAGMENTMYQUMPARA = 33;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 34;

  private static final int LAYOUT_FRAGMENTONBOARDING = 35;

  private static final int LAYOUT_FRAGMENTONBOARDINGPAGE = 36;

  private static final int LAYOUT_FRAGMENTPROFILE = 37;

  private static final int LAYOUT_FRAGMENTPROFILEDETAIL = 38;

  private static final int LAYOUT_FRAGMENTPUNCH = 39;

  private static final int LAYOUT_FRAGMENTPUNCHREWARDS = 40;

  private static final int LAYOUT_FRAGMENTPUZZLE = 41;

  private static final int LAYOUT_FRAGMENTPUZZLEREWARD = 42;

  private static final int LAYOUT_FRAGMENTRECEIPT = 43;

  private static final int LAYOUT_FRAGMENTRECYCLEGAME = 44;

  private static final int LAYOUT_FRAGMENTSELECTPRIZE = 45;

  private static final int LAYOUT_FRAGMENTSHARE = 46;

  private static final int LAYOUT_FRAGMENTSPIN = 47;

  private static final int LAYOUT_FRAGMENTSPINREWARD = 48;

  private static final int LAYOUT_FRAGMENTSTORY = 49;

  private static final int LAYOUT_FRAGMENTSURVEY = 50;

  private static final int LAYOUT_FRAGMENTTENANTBANKINFO = 51;

  private static final int LAYOUT_FRAGMENTTRANSACTIONHISTORY = 52;

  private static final int LAYOUT_FRAGMENTVIRTUALCARDDETAIL = 53;

  private static final int LAYOUT_FRAGMENTWITHDRAWMONEY = 54;

  private static final int LAYOUT_HEADERCONVERTPRIZE = 55;

  private static final int LAYOUT_HEADERREWARDLIST = 56;

  private static final int LAYOUT_ITEMCAMPAIGNROW = 57;

  private static final int LAYOUT_ITEMCATEGORYROW = 58;

  private static final int LAYOUT_ITEMCITYROW = 59;

  private static final int LAYOUT_ITEMFOOTERROW = 60;

  private static final int LAYOUT_ITEMPOPUPLOCATIONROW = 61;

  private static final int LAYOUT_ITEMSELECTPRIZE = 62;

  private static final int LAYOUT_PUNCHBOX = 63;

  /**
   * This is the highest key, and INTERNAL_LAYOUT_ID_LOOKUP and the InnerLayoutIdLookup map are
   * both created with capacity 64 to match this count.
   */
  private static final int LAYOUT_REWARDALREADYWON = 64;

  /**
   * Maps a layout resource id (an R.layout value) to the dense local key above so the result can
   * drive a switch of small constants. The initial capacity of 64 matches the number of puts in
   * the static block, and any id never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Runs once when the class initializes, so the table is full before any getDataBinder call
    // reads it. The order of puts does not matter to SparseIntArray, but putting the same resource
    // id twice would keep only the later key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accumulation_checkout_fragment, LAYOUT_ACCUMULATIONCHECKOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_minted_account, LAYOUT_CREATEMINTEDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_payment_method_selection_fragment, LAYOUT_DELIVERYPAYMENTMETHODSELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_type_selection_fragment, LAYOUT_DELIVERYTYPESELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_camera_type, LAYOUT_DIALOGBOTTOMCAMERATYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_camera_type_vertical, LAYOUT_DIALOGBOTTOMCAMERATYPEVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_pin_code, LAYOUT_DIALOGCREATEPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_manage_iban, LAYOUT_DIALOGMANAGEIBAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pin_code, LAYOUT_DIALOGPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pin_code_recover, LAYOUT_DIALOGPINCODERECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_products, LAYOUT_DIALOGPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_won, LAYOUT_DIALOGREWARDWON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_search, LAYOUT_EDITTEXTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_sell_accumulation, LAYOUT_FRAGMENTBUYSELLACCUMULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_ml, LAYOUT_FRAGMENTCAMERAML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_tutorial, LAYOUT_FRAGMENTCAMERATUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign, LAYOUT_FRAGMENTCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_detail, LAYOUT_FRAGMENTCAMPAIGNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_for_catalog, LAYOUT_FRAGMENTCAMPAIGNFORCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catalog_details, LAYOUT_FRAGMENTCATALOGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catalogs, LAYOUT_FRAGMENTCATALOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_convert_prize, LAYOUT_FRAGMENTCONVERTPRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_pin, LAYOUT_FRAGMENTCREATEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_wallet, LAYOUT_FRAGMENTCREATEWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_complete, LAYOUT_FRAGMENTDELIVERYCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_giftbox, LAYOUT_FRAGMENTGIFTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iban_bank_card, LAYOUT_FRAGMENTIBANBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leaderboard, LAYOUT_FRAGMENTLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_evterel, LAYOUT_FRAGMENTMYQUMPARA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_page, LAYOUT_FRAGMENTONBOARDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_detail, LAYOUT_FRAGMENTPROFILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_punch, LAYOUT_FRAGMENTPUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_punch_rewards, LAYOUT_FRAGMENTPUNCHREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_puzzle, LAYOUT_FRAGMENTPUZZLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_puzzle_reward, LAYOUT_FRAGMENTPUZZLEREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receipt, LAYOUT_FRAGMENTRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycle_game, LAYOUT_FRAGMENTRECYCLEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_prize, LAYOUT_FRAGMENTSELECTPRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spin, LAYOUT_FRAGMENTSPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spin_reward, LAYOUT_FRAGMENTSPINREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story, LAYOUT_FRAGMENTSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey, LAYOUT_FRAGMENTSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tenant_bank_info, LAYOUT_FRAGMENTTENANTBANKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_history, LAYOUT_FRAGMENTTRANSACTIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_card_detail, LAYOUT_FRAGMENTVIRTUALCARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw_money, LAYOUT_FRAGMENTWITHDRAWMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_convert_prize, LAYOUT_HEADERCONVERTPRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_reward_list, LAYOUT_HEADERREWARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_campaign_row, LAYOUT_ITEMCAMPAIGNROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_row, LAYOUT_ITEMCATEGORYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city_row, LAYOUT_ITEMCITYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_row, LAYOUT_ITEMFOOTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_location_row, LAYOUT_ITEMPOPUPLOCATIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_prize, LAYOUT_ITEMSELECTPRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.punch_box, LAYOUT_PUNCHBOX);
    // Last of 64 puts, one per LAYOUT_ constant, so every key from 1 to 64 can be reached from
    // some resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_already_won, LAYOUT_REWARDALREADYWON);
  }

  /**
   * Builds the binding for a layout inflated with a single root. Worked path: for a layoutId equal
   * to R.layout.fragment_login the lookup yields 31, the view's tag must then equal
   * "layout/fragment_login_0", and a new FragmentLoginBindingImpl wrapping that view is returned.
   * Layouts missing from the table return null before the tag is read, so an untagged view from
   * such a layout does not throw here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put comes back as 0, so any layout this mapper does not know fails the
    // positive test and goes straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is a second check: the id says which layout was requested, and the tag must
      // confirm that the view carries the marker expected by that layout's binding. It is read
      // only once the id is known to belong here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot match any case. This fails at once with a
        // RuntimeException instead of returning null, which would look the same as an unsupported
        // layout to the caller.
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one fixed string of the form
      // layout/<resource name>_0, construct the matching BindingImpl on a match, and throw
      // otherwise. Since each case either returns or throws, control never falls through into the
      // next case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCUMULATIONCHECKOUTFRAGMENT: {
          // The literal sits on the left of equals, so a tag that is not a String, or is a
          // different string, gives false instead of an exception and reaches the throw below.
          if ("layout/accumulation_checkout_fragment_0".equals(tag)) {
            // On a match the new binding receives both the component and the root view. A fresh
            // instance is built on each call, and nothing is cached in this mapper.
            return new AccumulationCheckoutFragmentBindingImpl(component, view);
          }
          // The message includes the tag actually received. For example, a root tagged
          // "layout/fragment_map_0" passed with the id of accumulation_checkout_fragment reports
          // that string here.
          throw new IllegalArgumentException("The tag for accumulation_checkout_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEMINTEDACCOUNT: {
          if ("layout/create_minted_account_0".equals(tag)) {
            return new CreateMintedAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_minted_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYPAYMENTMETHODSELECTIONFRAGMENT: {
          if ("layout/delivery_payment_method_selection_fragment_0".equals(tag)) {
            return new DeliveryPaymentMethodSelectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_payment_method_selection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYTYPESELECTIONFRAGMENT: {
          if ("layout/delivery_type_selection_fragment_0".equals(tag)) {
            return new DeliveryTypeSelectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_type_selection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMCAMERATYPE: {
          if ("layout/dialog_bottom_camera_type_0".equals(tag)) {
            return new DialogBottomCameraTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_camera_type is invalid. Received: " + tag);
        }
        // Key 6 has its own tag, separate from key 5's dialog_bottom_camera_type. The comparison
        // is exact equality, so a root carrying either tag is rejected by the other layout's case
        // even though the names share a prefix.
        case  LAYOUT_DIALOGBOTTOMCAMERATYPEVERTICAL: {
          if ("layout/dialog_bottom_camera_type_vertical_0".equals(tag)) {
            return new DialogBottomCameraTypeVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_camera_type_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATEPINCODE: {
          if ("layout/dialog_create_pin_code_0".equals(tag)) {
            return new DialogCreatePinCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_pin_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMANAGEIBAN: {
          if ("layout/dialog_manage_iban_0".equals(tag)) {
            return new DialogManageIbanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_manage_iban is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPINCODE: {
          if ("layout/dialog_pin_code_0".equals(tag)) {
            return new DialogPinCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pin_code is invalid. Received: " + tag);
        }
        // The same rule applies here: "layout/dialog_pin_code_0" reaching this case for
        // dialog_pin_code_recover (key 10) throws, although the key for dialog_pin_code is only
        // one lower.
        case  LAYOUT_DIALOGPINCODERECOVER: {
          if ("layout/dialog_pin_code_recover_0".equals(tag)) {
            return new DialogPinCodeRecoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pin_code_recover is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTS: {
          if ("layout/dialog_products_0".equals(tag)) {
            return new DialogProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_products is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARDWON: {
          if ("layout/dialog_reward_won_0".equals(tag)) {
            return new DialogRewardWonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reward_won is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITTEXTSEARCH: {
          if ("layout/edit_text_search_0".equals(tag)) {
            return new EditTextSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_text_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBROWSER: {
          if ("layout/fragment_browser_0".equals(tag)) {
            return new FragmentBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYSELLACCUMULATION: {
          if ("layout/fragment_buy_sell_accumulation_0".equals(tag)) {
            return new FragmentBuySellAccumulationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_sell_accumulation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERA: {
          if ("layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        // Key 17 for fragment_camera_ml is distinct from fragment_camera's 16, and a root tagged
        // "layout/fragment_camera_0" arriving here throws an IllegalArgumentException naming that
        // tag.
        case  LAYOUT_FRAGMENTCAMERAML: {
          if ("layout/fragment_camera_ml_0".equals(tag)) {
            return new FragmentCameraMlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_ml is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERATUTORIAL: {
          if ("layout/fragment_camera_tutorial_0".equals(tag)) {
            return new FragmentCameraTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMPAIGN: {
          if ("layout/fragment_campaign_0".equals(tag)) {
            return new FragmentCampaignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_campaign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMPAIGNDETAIL: {
          if ("layout/fragment_campaign_detail_0".equals(tag)) {
            return new FragmentCampaignDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_campaign_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMPAIGNFORCATALOG: {
          if ("layout/fragment_campaign_for_catalog_0".equals(tag)) {
            return new FragmentCampaignForCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_campaign_for_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATALOGDETAILS: {
          if ("layout/fragment_catalog_details_0".equals(tag)) {
            return new FragmentCatalogDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalog_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATALOGS: {
          if ("layout/fragment_catalogs_0".equals(tag)) {
            return new FragmentCatalogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalogs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERTPRIZE: {
          if ("layout/fragment_convert_prize_0".equals(tag)) {
            return new FragmentConvertPrizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_convert_prize is invalid. Received: " + tag);
        }
        // Key 25 for fragment_create_pin is unrelated to key 7 for dialog_create_pin_code. Each is
        // a separate layout with its own tag and BindingImpl, so each root must carry its own
        // string.
        case  LAYOUT_FRAGMENTCREATEPIN: {
          if ("layout/fragment_create_pin_0".equals(tag)) {
            return new FragmentCreatePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEWALLET: {
          if ("layout/fragment_create_wallet_0".equals(tag)) {
            return new FragmentCreateWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYCOMPLETE: {
          if ("layout/fragment_delivery_complete_0".equals(tag)) {
            return new FragmentDeliveryCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGIFTBOX: {
          if ("layout/fragment_giftbox_0".equals(tag)) {
            return new FragmentGiftboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_giftbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIBANBANKCARD: {
          if ("layout/fragment_iban_bank_card_0".equals(tag)) {
            return new FragmentIbanBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_iban_bank_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEADERBOARD: {
          if ("layout/fragment_leaderboard_0".equals(tag)) {
            return new FragmentLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYQUMPARA: {
          if ("layout/fragment_my_evterel_0".equals(tag)) {
            return new FragmentMyEvterelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_evterel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGPAGE: {
          if ("layout/fragment_onboarding_page_0".equals(tag)) {
            return new FragmentOnboardingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEDETAIL: {
          if ("layout/fragment_profile_detail_0".equals(tag)) {
            return new FragmentProfileDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUNCH: {
          if ("layout/fragment_punch_0".equals(tag)) {
            return new FragmentPunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_punch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUNCHREWARDS: {
          if ("layout/fragment_punch_rewards_0".equals(tag)) {
            return new FragmentPunchRewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_punch_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUZZLE: {
          if ("layout/fragment_puzzle_0".equals(tag)) {
            return new FragmentPuzzleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_puzzle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUZZLEREWARD: {
          if ("layout/fragment_puzzle_reward_0".equals(tag)) {
            return new FragmentPuzzleRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_puzzle_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECEIPT: {
          if ("layout/fragment_receipt_0".equals(tag)) {
            return new FragmentReceiptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLEGAME: {
          if ("layout/fragment_recycle_game_0".equals(tag)) {
            return new FragmentRecycleGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycle_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPRIZE: {
          if ("layout/fragment_select_prize_0".equals(tag)) {
            return new FragmentSelectPrizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_prize is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new FragmentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPIN: {
          if ("layout/fragment_spin_0".equals(tag)) {
            return new FragmentSpinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spin is invalid. Received: " + tag);
        }
        // Key 48 is one above fragment_spin's 47. Both the key and the tag must line up, so a root
        // tagged "layout/fragment_spin_0" reaching this case throws instead of building a reward
        // binding.
        case  LAYOUT_FRAGMENTSPINREWARD: {
          if ("layout/fragment_spin_reward_0".equals(tag)) {
            return new FragmentSpinRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spin_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORY: {
          if ("layout/fragment_story_0".equals(tag)) {
            return new FragmentStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSURVEY: {
          if ("layout/fragment_survey_0".equals(tag)) {
            return new FragmentSurveyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_survey is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTENANTBANKINFO: {
          if ("layout/fragment_tenant_bank_info_0".equals(tag)) {
            return new FragmentTenantBankInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tenant_bank_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONHISTORY: {
          if ("layout/fragment_transaction_history_0".equals(tag)) {
            return new FragmentTransactionHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIRTUALCARDDETAIL: {
          if ("layout/fragment_virtual_card_detail_0".equals(tag)) {
            return new FragmentVirtualCardDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_card_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWMONEY: {
          if ("layout/fragment_withdraw_money_0".equals(tag)) {
            return new FragmentWithdrawMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw_money is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERCONVERTPRIZE: {
          if ("layout/header_convert_prize_0".equals(tag)) {
            return new HeaderConvertPrizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_convert_prize is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERREWARDLIST: {
          if ("layout/header_reward_list_0".equals(tag)) {
            return new HeaderRewardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_reward_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAMPAIGNROW: {
          if ("layout/item_campaign_row_0".equals(tag)) {
            return new ItemCampaignRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_campaign_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYROW: {
          if ("layout/item_category_row_0".equals(tag)) {
            return new ItemCategoryRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYROW: {
          if ("layout/item_city_row_0".equals(tag)) {
            return new ItemCityRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTERROW: {
          if ("layout/item_footer_row_0".equals(tag)) {
            return new ItemFooterRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPLOCATIONROW: {
          if ("layout/item_popup_location_row_0".equals(tag)) {
            return new ItemPopupLocationRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_location_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPRIZE: {
          if ("layout/item_select_prize_0".equals(tag)) {
            return new ItemSelectPrizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_prize is invalid. Received: " + tag);
        }
        case  LAYOUT_PUNCHBOX: {
          if ("layout/punch_box_0".equals(tag)) {
            return new PunchBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for punch_box is invalid. Received: " + tag);
        }
        // Key 64, the highest. A key above 64 put into the table without a matching case would
        // pass the tag-null check and then drop out of the switch to return null.
        case  LAYOUT_REWARDALREADYWON: {
          if ("layout/reward_already_won_0".equals(tag)) {
            return new RewardAlreadyWonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reward_already_won is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, since every key in the table has a case
    // that returns or throws. Null tells the caller this mapper has no binding for that id.
    return null;
  }

  /**
   * Overload for a layout whose binding is built from an array of root views. A null or empty
   * array returns null before any lookup, which guarantees that views[0] below exists.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id-to-key lookup as the single-view form, so an unknown id again gives 0 and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the rest of the array is not touched by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view, control leaves it
      // and reaches the return null. Only the single-view overload constructs bindings.
      switch(localizedLayoutId) {
      }
    }
    // So this overload returns no binding. It yields null, or throws when a known layout's first
    // view has no tag.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder, mapping a tag string back to its R.layout id. For
   * example, "layout/fragment_spin_0" returns R.layout.fragment_spin. A null tag returns 0 without
   * touching the map, and any tag not listed also returns 0, so callers only need to test for 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its static initializer. By the language's
    // class initialization rules, its map is built on the first tag lookup, not when this outer
    // class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a miss is turned into 0
    // before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives a name to a binding variable id: 0 gives "_all" and 1 gives "vm". Any other id returns
   * null, because SparseArray.get yields null for keys never put.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, the first call here initializes InnerBrLookup and fills its two
    // entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding one new mapper, from
   * androidx.databinding.library.baseAdapters. The list is what this mapper reports as its
   * dependencies, alongside its own layouts and variable ids.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name pairs for binding variables. As a nested static class it is initialized
   * only when convertBrIdToString first reads sKeys, and its capacity of 2 matches its two
   * entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // SparseArray keeps its keys sorted, so the order of puts here does not matter. The capacity
      // is only a hint, and more puts would grow the array as needed.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Maps each tag string that getDataBinder accepts to its R.layout id. Every key must match,
   * character for character, the literal that its case compares against. Otherwise getLayoutId and
   * getDataBinder would disagree about which tag belongs to which layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are Strings, so lookups use String.equals and hashCode. "layout/fragment_map_0"
     * matches, while a variant with different letter case or a trailing space returns null from
     * get and becomes 0 in getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Filled once on first use of this class. A repeated key would keep only the later resource
      // id, leaving one layout's tag unmapped.
      sKeys.put("layout/accumulation_checkout_fragment_0", R.layout.accumulation_checkout_fragment);
      sKeys.put("layout/create_minted_account_0", R.layout.create_minted_account);
      sKeys.put("layout/delivery_payment_method_selection_fragment_0", R.layout.delivery_payment_method_selection_fragment);
      sKeys.put("layout/delivery_type_selection_fragment_0", R.layout.delivery_type_selection_fragment);
      sKeys.put("layout/dialog_bottom_camera_type_0", R.layout.dialog_bottom_camera_type);
      sKeys.put("layout/dialog_bottom_camera_type_vertical_0", R.layout.dialog_bottom_camera_type_vertical);
      sKeys.put("layout/dialog_create_pin_code_0", R.layout.dialog_create_pin_code);
      sKeys.put("layout/dialog_manage_iban_0", R.layout.dialog_manage_iban);
      sKeys.put("layout/dialog_pin_code_0", R.layout.dialog_pin_code);
      sKeys.put("layout/dialog_pin_code_recover_0", R.layout.dialog_pin_code_recover);
      sKeys.put("layout/dialog_products_0", R.layout.dialog_products);
      sKeys.put("layout/dialog_reward_won_0", R.layout.dialog_reward_won);
      sKeys.put("layout/edit_text_search_0", R.layout.edit_text_search);
      sKeys.put("layout/fragment_browser_0", R.layout.fragment_browser);
      sKeys.put("layout/fragment_buy_sell_accumulation_0", R.layout.fragment_buy_sell_accumulation);
      sKeys.put("layout/fragment_camera_0", R.layout.fragment_camera);
      sKeys.put("layout/fragment_camera_ml_0", R.layout.fragment_camera_ml);
      sKeys.put("layout/fragment_camera_tutorial_0", R.layout.fragment_camera_tutorial);
      sKeys.put("layout/fragment_campaign_0", R.layout.fragment_campaign);
      sKeys.put("layout/fragment_campaign_detail_0", R.layout.fragment_campaign_detail);
      sKeys.put("layout/fragment_campaign_for_catalog_0", R.layout.fragment_campaign_for_catalog);
      sKeys.put("layout/fragment_catalog_details_0", R.layout.fragment_catalog_details);
      sKeys.put("layout/fragment_catalogs_0", R.layout.fragment_catalogs);
      sKeys.put("layout/fragment_convert_prize_0", R.layout.fragment_convert_prize);
      sKeys.put("layout/fragment_create_pin_0", R.layout.fragment_create_pin);
      sKeys.put("layout/fragment_create_wallet_0", R.layout.fragment_create_wallet);
      sKeys.put("layout/fragment_delivery_complete_0", R.layout.fragment_delivery_complete);
      sKeys.put("layout/fragment_giftbox_0", R.layout.fragment_giftbox);
      sKeys.put("layout/fragment_iban_bank_card_0", R.layout.fragment_iban_bank_card);
      sKeys.put("layout/fragment_leaderboard_0", R.layout.fragment_leaderboard);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_my_evterel_0", R.layout.fragment_my_evterel);
      sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_onboarding_page_0", R.layout.fragment_onboarding_page);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_detail_0", R.layout.fragment_profile_detail);
      sKeys.put("layout/fragment_punch_0", R.layout.fragment_punch);
      sKeys.put("layout/fragment_punch_rewards_0", R.layout.fragment_punch_rewards);
      sKeys.put("layout/fragment_puzzle_0", R.layout.fragment_puzzle);
      sKeys.put("layout/fragment_puzzle_reward_0", R.layout.fragment_puzzle_reward);
      sKeys.put("layout/fragment_receipt_0", R.layout.fragment_receipt);
      sKeys.put("layout/fragment_recycle_game_0", R.layout.fragment_recycle_game);
      sKeys.put("layout/fragment_select_prize_0", R.layout.fragment_select_prize);
      sKeys.put("layout/fragment_share_0", R.layout.fragment_share);
      sKeys.put("layout/fragment_spin_0", R.layout.fragment_spin);
      sKeys.put("layout/fragment_spin_reward_0", R.layout.fragment_spin_reward);
      sKeys.put("layout/fragment_story_0", R.layout.fragment_story);
      sKeys.put("layout/fragment_survey_0", R.layout.fragment_survey);
      sKeys.put("layout/fragment_tenant_bank_info_0", R.layout.fragment_tenant_bank_info);
      sKeys.put("layout/fragment_transaction_history_0", R.layout.fragment_transaction_history);
      sKeys.put("layout/fragment_virtual_card_detail_0", R.layout.fragment_virtual_card_detail);
      sKeys.put("layout/fragment_withdraw_money_0", R.layout.fragment_withdraw_money);
      sKeys.put("layout/header_convert_prize_0", R.layout.header_convert_prize);
      sKeys.put("layout/header_reward_list_0", R.layout.header_reward_list);
      sKeys.put("layout/item_campaign_row_0", R.layout.item_campaign_row);
      sKeys.put("layout/item_category_row_0", R.layout.item_category_row);
      sKeys.put("layout/item_city_row_0", R.layout.item_city_row);
      sKeys.put("layout/item_footer_row_0", R.layout.item_footer_row);
      sKeys.put("layout/item_popup_location_row_0", R.layout.item_popup_location_row);
      sKeys.put("layout/item_select_prize_0", R.layout.item_select_prize);
      sKeys.put("layout/punch_box_0", R.layout.punch_box);
      // Last of 64 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP, listed in the same order
      // so the two tables and the switch can be checked against each other line by line.
      sKeys.put("layout/reward_already_won_0", R.layout.reward_already_won);
    }
  }
}
