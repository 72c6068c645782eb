/*
 * Finds the ViewDataBinding class that matches an inflated view's layout resource id and builds an
 * instance of it. A static SparseIntArray turns each R.layout id into a local number from 1 to
 * 192. getDataBinder looks the id up, requires a non-null view tag, and builds the binding whose
 * expected tag string equals the view's tag, throwing IllegalArgumentException on a mismatch.
 * Numbers 1 to 100 are handled inline. Numbers 101 to 150 go to bindThirdLayoutGroup and 151 to
 * 192 go to bindFourthLayoutGroup, chosen by integer division. The lookup table is the only shared
 * state: it is filled once during class initialisation and only read afterwards, and the array
 * overload does the same lookup and tag check but builds no binding.
 */
package com.velvovex.mealpal;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mapbox.maps.plugin.annotation.generated.a_2;
import com.velvovex.mealpal.databinding.ActivityButterflyMainBindingImpl;
import com.velvovex.mealpal.databinding.ActivityCancelFeedbackBindingImpl;
import com.velvovex.mealpal.databinding.ActivityChangeCancelViaEmailBindingImpl;
import com.velvovex.mealpal.databinding.ActivityChangePlanBindingImpl;
import com.velvovex.mealpal.databinding.ActivityCheckoutBindingImpl;
import com.velvovex.mealpal.databinding.ActivityDeleteMyDataBindingImpl;
import com.velvovex.mealpal.databinding.ActivityDonateACycleBindingImpl;
import com.velvovex.mealpal.databinding.ActivityDonateConfirmationBindingImpl;
import com.velvovex.mealpal.databinding.ActivityDowngradeCancelPlanBindingImpl;
import com.velvovex.mealpal.databinding.ActivityFiltersBindingImpl;
import com.velvovex.mealpal.databinding.ActivityGiftAMealBindingImpl;
import com.velvovex.mealpal.databinding.ActivityGmgDetailsActivityBindingImpl;
import com.velvovex.mealpal.databinding.ActivityHoldPlanBindingImpl;
import com.velvovex.mealpal.databinding.ActivityMenuDetailsBindingImpl;
import com.velvovex.mealpal.databinding.ActivityOrderNumberSuccessBindingImpl;
import com.velvovex.mealpal.databinding.ActivityPaymentsBindingImpl;
import com.velvovex.mealpal.databinding.ActivityPrivacySettingsBindingImpl;
import com.velvovex.mealpal.databinding.ActivityReactivateOrMembershipBindingImpl;
import com.velvovex.mealpal.databinding.ActivityReactivateToMembershipBindingImpl;
import com.velvovex.mealpal.databinding.ActivitySavingsBindingImpl;
import com.velvovex.mealpal.databinding.ActivitySearchBindingImpl;
import com.velvovex.mealpal.databinding.ActivityTermsBindingImpl;
import com.velvovex.mealpal.databinding.ActivityUpdateCcBindingImpl;
import com.velvovex.mealpal.databinding.ActivityUpdateRequiredBindingImpl;
import com.velvovex.mealpal.databinding.AddNewAddressItemBindingImpl;
import com.velvovex.mealpal.databinding.CellCartDeliveryBindingImpl;
import com.velvovex.mealpal.databinding.CellCartHeaderBindingImpl;
import com.velvovex.mealpal.databinding.CellCartMealBindingImpl;
import com.velvovex.mealpal.databinding.CellCartPricesBindingImpl;
import com.velvovex.mealpal.databinding.CellCartRestaurantBindingImpl;
import com.velvovex.mealpal.databinding.CellCartTimeBindingImpl;
import com.velvovex.mealpal.databinding.CellCartTipBindingImpl;
import com.velvovex.mealpal.databinding.CellCartTipsBindingImpl;
import com.velvovex.mealpal.databinding.CellContainerStatusBindingImpl;
import com.velvovex.mealpal.databinding.CellFilterCreditBindingImpl;
import com.velvovex.mealpal.databinding.CellFilterCreditListBindingImpl;
import com.velvovex.mealpal.databinding.CellFilterCuisinesBindingImpl;
import com.velvovex.mealpal.databinding.CellFilterHeaderBindingImpl;
import com.velvovex.mealpal.databinding.CellFilterHealthyBindingImpl;
import com.velvovex.mealpal.databinding.CellFilterPreviousResultBindingImpl;
import com.velvovex.mealpal.databinding.CellFilterRestaurantsBindingImpl;
import com.velvovex.mealpal.databinding.CellFilterSearchBindingImpl;
import com.velvovex.mealpal.databinding.CellFilterSearchResultBindingImpl;
import com.velvovex.mealpal.databinding.CellFilterSharingCoworkersBindingImpl;
import com.velvovex.mealpal.databinding.CellFilterSoldOutBindingImpl;
import com.velvovex.mealpal.databinding.CellFilterVegeterianBindingImpl;
import com.velvovex.mealpal.databinding.CellFreeMealDotBindingImpl;
import com.velvovex.mealpal.databinding.CellGiftAMealPageBindingImpl;
import com.velvovex.mealpal.databinding.CellInviteFriendBindingImpl;
import com.velvovex.mealpal.databinding.CellInviteWorkpalBindingImpl;
import com.velvovex.mealpal.databinding.CellMealAddressBindingImpl;
import com.velvovex.mealpal.databinding.CellMealDetailsBindingImpl;
import com.velvovex.mealpal.databinding.CellMealExtendendBindingImpl;
import com.velvovex.mealpal.databinding.CellMealHeaderBindingImpl;
import com.velvovex.mealpal.databinding.CellMealWorkpalBindingImpl;
import com.velvovex.mealpal.databinding.CellMealWorkpalTitleBindingImpl;
import com.velvovex.mealpal.databinding.CellOrdersDelimiterBindingImpl;
import com.velvovex.mealpal.databinding.CellOtherMealsBindingImpl;
import com.velvovex.mealpal.databinding.CellPackagingReusableBindingImpl;
import com.velvovex.mealpal.databinding.CellPackagingSwitchBindingImpl;
import com.velvovex.mealpal.databinding.CellReservationBindingImpl;
import com.velvovex.mealpal.databinding.CellSavingBindingImpl;
import com.velvovex.mealpal.databinding.CellTutorialPageBindingImpl;
import com.velvovex.mealpal.databinding.CellWorkpalForListBindingImpl;
import com.velvovex.mealpal.databinding.CellWorkpalForListInviteBindingImpl;
import com.velvovex.mealpal.databinding.CellWorkpalForListReferBindingImpl;
import com.velvovex.mealpal.databinding.CellWorkpalMatchBindingImpl;
import com.velvovex.mealpal.databinding.CellWorkpalPreferencessAddressBindingImpl;
import com.velvovex.mealpal.databinding.CellWorkpalPreferencessEmptyBindingImpl;
import com.velvovex.mealpal.databinding.CellWorkspaceAddressBindingImpl;
import com.velvovex.mealpal.databinding.CellWorkspaceCompanyBindingImpl;
import com.velvovex.mealpal.databinding.DialogBorrowedCreditsProblemBindingImpl;
import com.velvovex.mealpal.databinding.DialogChangePickupMethodBindingImpl;
import com.velvovex.mealpal.databinding.DialogCommonV2BindingImpl;
import com.velvovex.mealpal.databinding.DialogCommonV2BottomBindingImpl;
import com.velvovex.mealpal.databinding.DialogCommonV2OldBindingImpl;
import com.velvovex.mealpal.databinding.DialogDatePickerBindingImpl;
import com.velvovex.mealpal.databinding.DialogDeliveryAddressBindingImpl;
import com.velvovex.mealpal.databinding.DialogForgotPasswordBindingImpl;
import com.velvovex.mealpal.databinding.DialogGreatMealGuaranteeBindingImpl;
import com.velvovex.mealpal.databinding.DialogHolidayHoldBindingImpl;
import com.velvovex.mealpal.databinding.DialogIniviteWorkpalsBindingImpl;
import com.velvovex.mealpal.databinding.DialogInviteRafBindingImpl;
import com.velvovex.mealpal.databinding.DialogMarketReactivationHoldBindingImpl;
import com.velvovex.mealpal.databinding.DialogMealpalBindingImpl;
import com.velvovex.mealpal.databinding.DialogOrderNumberBindingImpl;
import com.velvovex.mealpal.databinding.DialogPickerBindingImpl;
import com.velvovex.mealpal.databinding.DialogQuantityPickerBindingImpl;
import com.velvovex.mealpal.databinding.DialogRateMealBindingImpl;
import com.velvovex.mealpal.databinding.DialogReusableBindingImpl;
import com.velvovex.mealpal.databinding.DialogSingleUseBindingImpl;
import com.velvovex.mealpal.databinding.DialogSoldOutBindingImpl;
import com.velvovex.mealpal.databinding.DialogSuccessScanContainerBindingImpl;
import com.velvovex.mealpal.databinding.DialogTimePickerBindingImpl;
import com.velvovex.mealpal.databinding.DialogTipBindingImpl;
import com.velvovex.mealpal.databinding.DialogTriealEndBindingImpl;
import com.velvovex.mealpal.databinding.DialogWipeDataBindingImpl;
import com.velvovex.mealpal.databinding.DialogWorkpalMatchBindingImpl;
import com.velvovex.mealpal.databinding.DialogWorkpalMealsBindingImpl;
import com.velvovex.mealpal.databinding.DialogWorkspaceDetailsBindingImpl;
import com.velvovex.mealpal.databinding.FragmentAccessibilityBindingImpl;
import com.velvovex.mealpal.databinding.FragmentAddLocationBindingImpl;
import com.velvovex.mealpal.databinding.FragmentAddNewCcBindingImpl;
import com.velvovex.mealpal.databinding.FragmentButterflyMyAccountBindingImpl;
import com.velvovex.mealpal.databinding.FragmentCancelReasonBindingImpl;
import com.velvovex.mealpal.databinding.FragmentCartBindingImpl;
import com.velvovex.mealpal.databinding.FragmentCartContentBindingImpl;
import com.velvovex.mealpal.databinding.FragmentCartEmptyBindingImpl;
import com.velvovex.mealpal.databinding.FragmentChangeReservationBindingImpl;
import com.velvovex.mealpal.databinding.FragmentCollectEmailBindingImpl;
import com.velvovex.mealpal.databinding.FragmentCollectLeadBindingImpl;
import com.velvovex.mealpal.databinding.FragmentCollectNameBindingImpl;
import com.velvovex.mealpal.databinding.FragmentCollectPhoneNumberBindingImpl;
import com.velvovex.mealpal.databinding.FragmentCollectPhoneNumberCouponBindingImpl;
import com.velvovex.mealpal.databinding.FragmentCouponPhoneVerificationBindingImpl;
import com.velvovex.mealpal.databinding.FragmentDeliveryMenuDetailsBindingImpl;
import com.velvovex.mealpal.databinding.FragmentDonationHoldBindingImpl;
import com.velvovex.mealpal.databinding.FragmentFindCompanyBindingImpl;
import com.velvovex.mealpal.databinding.FragmentHelpBindingImpl;
import com.velvovex.mealpal.databinding.FragmentInviteFromContactsBindingImpl;
import com.velvovex.mealpal.databinding.FragmentKitchenClosedBindingImpl;
import com.velvovex.mealpal.databinding.FragmentLocationBindingImpl;
import com.velvovex.mealpal.databinding.FragmentLoginBindingImpl;
import com.velvovex.mealpal.databinding.FragmentMainBindingImpl;
import com.velvovex.mealpal.databinding.FragmentMapBindingImpl;
import com.velvovex.mealpal.databinding.FragmentMarketplaceCreateAccountBindingImpl;
import com.velvovex.mealpal.databinding.FragmentMarketplaceLoginBindingImpl;
import com.velvovex.mealpal.databinding.FragmentMealBindingImpl;
import com.velvovex.mealpal.databinding.FragmentMealListBindingImpl;
import com.velvovex.mealpal.databinding.FragmentMyReservationsBindingImpl;
import com.velvovex.mealpal.databinding.FragmentOnHoldBindingImpl;
import com.velvovex.mealpal.databinding.FragmentOnHoldSimplifiedBindingImpl;
import com.velvovex.mealpal.databinding.FragmentPaymentMethodBindingImpl;
import com.velvovex.mealpal.databinding.FragmentPhoneNumberVerificationCodeBindingImpl;
import com.velvovex.mealpal.databinding.FragmentPickupErrorBindingImpl;
import com.velvovex.mealpal.databinding.FragmentPickupReusableSuccessBindingImpl;
import com.velvovex.mealpal.databinding.FragmentPickupSuccessBindingImpl;
import com.velvovex.mealpal.databinding.FragmentPlanAddonsBindingImpl;
import com.velvovex.mealpal.databinding.FragmentPlanBindingImpl;
import com.velvovex.mealpal.databinding.FragmentPreferencesBindingImpl;
import com.velvovex.mealpal.databinding.FragmentProfileAddressBindingImpl;
import com.velvovex.mealpal.databinding.FragmentRateMealBindingImpl;
import com.velvovex.mealpal.databinding.FragmentReferBindingImpl;
import com.velvovex.mealpal.databinding.FragmentReferralHistoryBindingImpl;
import com.velvovex.mealpal.databinding.FragmentReferredFriendBindingImpl;
import com.velvovex.mealpal.databinding.FragmentReusableBinWebBindingImpl;
import com.velvovex.mealpal.databinding.FragmentSelectCityBindingImpl;
import com.velvovex.mealpal.databinding.FragmentSignupBindingImpl;
import com.velvovex.mealpal.databinding.FragmentSuburbReservationsBindingImpl;
import com.velvovex.mealpal.databinding.FragmentUpdateCcBindingImpl;
import com.velvovex.mealpal.databinding.FragmentUserWalletBindingImpl;
import com.velvovex.mealpal.databinding.FragmentUserWalletWebviewBindingImpl;
import com.velvovex.mealpal.databinding.FragmentWorkpalPreferencesBindingImpl;
import com.velvovex.mealpal.databinding.HoldReasonActivityBindingImpl;
import com.velvovex.mealpal.databinding.LayoutMarketplaceMealCardBindingImpl;
import com.velvovex.mealpal.databinding.LayoutMealCardBindingImpl;
import com.velvovex.mealpal.databinding.LayoutOtherMealCardBindingImpl;
import com.velvovex.mealpal.databinding.LayoutPhoneNumberCollectionBindingImpl;
import com.velvovex.mealpal.databinding.LayoutSuburbMealReservationBindingImpl;
import com.velvovex.mealpal.databinding.LayoutSuburbReservationBindingImpl;
import com.velvovex.mealpal.databinding.LayoutVerificationCodeFormBindingImpl;
import com.velvovex.mealpal.databinding.RowFavouritesRestaurantsBindingImpl;
import com.velvovex.mealpal.databinding.RowSearchResultBindingImpl;
import com.velvovex.mealpal.databinding.SearchItemBindingImpl;
import com.velvovex.mealpal.databinding.ViewAddonPlanButterflyBindingImpl;
import com.velvovex.mealpal.databinding.ViewAddressBindingImpl;
import com.velvovex.mealpal.databinding.ViewAddressTypeBindingImpl;
import com.velvovex.mealpal.databinding.ViewAddressTypeBindingV23Impl;
import com.velvovex.mealpal.databinding.ViewChangePlanFooterBindingImpl;
import com.velvovex.mealpal.databinding.ViewChangePlanOptionBindingImpl;
import com.velvovex.mealpal.databinding.ViewCurrentPlanBindingImpl;
import com.velvovex.mealpal.databinding.ViewMenuDetailsItemBindingImpl;
import com.velvovex.mealpal.databinding.ViewMenuDetailsLocationBindingImpl;
import com.velvovex.mealpal.databinding.ViewNextPlanBindingImpl;
import com.velvovex.mealpal.databinding.ViewPlanBoxBindingImpl;
import com.velvovex.mealpal.databinding.ViewPreferencesItemBindingImpl;
import com.velvovex.mealpal.databinding.ViewReferralHistoryInvitedBindingImpl;
import com.velvovex.mealpal.databinding.ViewReferralHistorySectionHeaderBindingImpl;
import com.velvovex.mealpal.databinding.ViewReferralHistorySignedupBindingImpl;
import com.velvovex.mealpal.databinding.ViewRemainingMealsBindingImpl;
import com.velvovex.mealpal.databinding.ViewSelectCityItemBindingImpl;
import com.velvovex.mealpal.databinding.ViewStickyBindingImpl;
import com.velvovex.mealpal.databinding.CellMyOrderPastBindingImpl;
import com.velvovex.mealpal.databinding.CellMyReservationBindingImpl;
import com.velvovex.mealpal.databinding.CellUpcomingDateBindingImpl;
import com.velvovex.mealpal.databinding.CellWorkpalMatchForUpcomingsBindingImpl;
import com.velvovex.mealpal.databinding.DialogChooseMealBindingImpl;
import com.velvovex.mealpal.databinding.DialogLowRiskReservationBindingImpl;
import com.velvovex.mealpal.databinding.FragmentAnimatedPickupScreenBindingImpl;
import com.velvovex.mealpal.databinding.FragmentListEmptyBindingImpl;
import com.velvovex.mealpal.databinding.FragmentMenuDetailsBindingImpl;
import com.velvovex.mealpal.databinding.FragmentSuburbPickupSuccessBindingImpl;
import com.velvovex.mealpal.databinding.LayoutSuburbReservationV4BindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides collectDependencies and both getDataBinder overloads of DataBinderMapper. Instances
 * have no fields, so every instance behaves the same and all of them read the one static table.
 * The two public static helpers take a local number rather than an R.layout id, so whatever calls
 * them must first translate the id through INTERNAL_LAYOUT_ID_LOOKUP.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key that was never
   * put, and getDataBinder treats any value not above 0 as a layout this mapper does not know. A
   * constant of 0 would make its layout return null from both getDataBinder overloads even though
   * it is in the table.
   */
  private static final int LAYOUT_ACTIVITYBUTTERFLYMAIN = 1;

  /**
   * Every LAYOUT_ value must be distinct. Two equal values in one switch are a compile error. If a
   * value of 100 or less were shared between the inline switch and a helper case, the inline
   * switch would always claim it first, because it runs before any group arithmetic.
   */
  private static final int LAYOUT_ACTIVITYCANCELFEEDBACK = 2;

  private static final int LAYOUT_ACTIVITYCHANGECANCELVIAEMAIL = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPLAN = 4;

  private static final int LAYOUT_ACTIVITYCHECKOUT = 5;

  private static final int LAYOUT_ACTIVITYDELETEMYDATA = 6;

  private static final int LAYOUT_ACTIVITYDONATEACYCLE = 7;

  private static final int LAYOUT_ACTIVITYDONATECONFIRMATION = 8;

  private static final int LAYOUT_ACTIVITYDOWNGRADECANCELPLAN = 9;

  private static final int LAYOUT_ACTIVITYFILTERS = 10;

  private static final int LAYOUT_ACTIVITYGIFTAMEAL = 11;

  private static final int LAYOUT_ACTIVITYGMGDETAILSACTIVITY = 12;

  private static final int LAYOUT_ACTIVITYHOLDPLAN = 13;

  /**
   * 14 belongs to activity_menu_details only. fragment_menu_details is a separate layout with its
   * own number, 190, and its own tag, so the two never share a case.
   */
  private static final int LAYOUT_ACTIVITYMENUDETAILS = 14;

  private static final int LAYOUT_ACTIVITYORDERNUMBERSUCCESS = 15;

  private static final int LAYOUT_ACTIVITYPAYMENTS = 16;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTINGS = 17;

  private static final int LAYOUT_ACTIVITYREACTIVATEORMEMBERSHIP = 18;

  private static final int LAYOUT_ACTIVITYREACTIVATETOMEMBERSHIP = 19;

  private static final int LAYOUT_ACTIVITYSAVINGS = 20;

  private static final int LAYOUT_ACTIVITYSEARCH = 21;

  private static final int LAYOUT_ACTIVITYTERMS = 22;

  private static final int LAYOUT_ACTIVITYUPDATECC = 23;

  /**
   * 24 is the last activity_ layout in the first block. hold_reason_activity, whose name also ends
   * in activity, is numbered 154 and so is built in the fourth-group helper; the group depends
   * only on the number, never on the name.
   */
  private static final int LAYOUT_ACTIVITYUPDATEREQUIRED = 24;

  /**
   * From 1 to 181 the numbers follow the alphabetical order of the layout names: activity_, then
   * add_, cell_, dialog_, fragment_, hold_, layout_, row_, search_ and view_. Nothing in the code
   * depends on that order. It only needs each value to be unique, positive, and inside the range
   * of the switch that holds its case.
   */
  private static final int LAYOUT_ADDNEWADDRESSITEM = 25;

  /**
   * 26 starts the cell_ layouts, which run to 71, so all of them are built inline in getDataBinder
   * without reaching a helper.
   */
  private static final int LAYOUT_CELLCARTDELIVERY = 26;

  private static final int LAYOUT_CELLCARTHEADER = 27;

  private static final int LAYOUT_CELLCARTMEAL = 28;

  private static final int LAYOUT_CELLCARTPRICES = 29;

  private static final int LAYOUT_CELLCARTRESTAURANT = 30;

  private static final int LAYOUT_CELLCARTTIME = 31;

  /**
   * cell_cart_tip (32) and cell_cart_tips (33) differ by one letter, yet they have separate
   * numbers, separate R.layout keys and separate expected tags. Swapping their constants in the
   * table would make each view fail its own tag check.
   */
  private static final int LAYOUT_CELLCARTTIP = 32;

  private static final int LAYOUT_CELLCARTTIPS = 33;

  private static final int LAYOUT_CELLCONTAINERSTATUS = 34;

  private static final int LAYOUT_CELLFILTERCREDIT = 35;

  private static final int LAYOUT_CELLFILTERCREDITLIST = 36;

  private static final int LAYOUT_CELLFILTERCUISINES = 37;

  private static final int LAYOUT_CELLFILTERHEADER = 38;

  private static final int LAYOUT_CELLFILTERHEALTHY = 39;

  private static final int LAYOUT_CELLFILTERPREVIOUSRESULT = 40;

  private static final int LAYOUT_CELLFILTERRESTAURANTS = 41;

  private static final int LAYOUT_CELLFILTERSEARCH = 42;

  private static final int LAYOUT_CELLFILTERSEARCHRESULT = 43;

  private static final int LAYOUT_CELLFILTERSHARINGCOWORKERS = 44;

  private static final int LAYOUT_CELLFILTERSOLDOUT = 45;

  private static final int LAYOUT_CELLFILTERVEGETERIAN = 46;

  private static final int LAYOUT_CELLFREEMEALDOT = 47;

  private static final int LAYOUT_CELLGIFTAMEALPAGE = 48;

  private static final int LAYOUT_CELLINVITEFRIEND = 49;

  private static final int LAYOUT_CELLINVITEWORKPAL = 50;

  private static final int LAYOUT_CELLMEALADDRESS = 51;

  private static final int LAYOUT_CELLMEALDETAILS = 52;

  private static final int LAYOUT_CELLMEALEXTENDEND = 53;

  private static final int LAYOUT_CELLMEALHEADER = 54;

  private static final int LAYOUT_CELLMEALWORKPAL = 55;

  private static final int LAYOUT_CELLMEALWORKPALTITLE = 56;

  private static final int LAYOUT_CELLORDERSDELIMITER = 57;

  private static final int LAYOUT_CELLOTHERMEALS = 58;

  private static final int LAYOUT_CELLPACKAGINGREUSABLE = 59;

  private static final int LAYOUT_CELLPACKAGINGSWITCH = 60;

  private static final int LAYOUT_CELLRESERVATION = 61;

  private static final int LAYOUT_CELLSAVING = 62;

  private static final int LAYOUT_CELLTUTORIALPAGE = 63;

  private static final int LAYOUT_CELLWORKPALFORLIST = 64;

  private static final int LAYOUT_CELLWORKPALFORLISTINVITE = 65;

  private static final int LAYOUT_CELLWORKPALFORLISTREFER = 66;

  private static final int LAYOUT_CELLWORKPALMATCH = 67;

  private static final int LAYOUT_CELLWORKPALPREFERENCESSADDRESS = 68;

  private static final int LAYOUT_CELLWORKPALPREFERENCESSEMPTY = 69;

  private static final int LAYOUT_CELLWORKSPACEADDRESS = 70;

  /**
   * 71 is the last cell_ layout in the first block. Later cell_ layouts such as cell_my_order_past
   * are numbered from 182 and are built in the fourth-group helper instead.
   */
  private static final int LAYOUT_CELLWORKSPACECOMPANY = 71;

  /**
   * 72 starts the dialog_ layouts that are built inline; they end at 100 with
   * dialog_workspace_details.
   */
  private static final int LAYOUT_DIALOGBORROWEDCREDITSPROBLEM = 72;

  private static final int LAYOUT_DIALOGCHANGEPICKUPMETHOD = 73;

  /**
   * dialog_common_v2, dialog_common_v2_bottom and dialog_common_v2_old get 74, 75 and 76. Their
   * shared prefix links nothing: each has its own case and each tag must match in full.
   */
  private static final int LAYOUT_DIALOGCOMMONV2 = 74;

  private static final int LAYOUT_DIALOGCOMMONV2BOTTOM = 75;

  private static final int LAYOUT_DIALOGCOMMONV2OLD = 76;

  private static final int LAYOUT_DIALOGDATEPICKER = 77;

  private static final int LAYOUT_DIALOGDELIVERYADDRESS = 78;

  private static final int LAYOUT_DIALOGFORGOTPASSWORD = 79;

  private static final int LAYOUT_DIALOGGREATMEALGUARANTEE = 80;

  private static final int LAYOUT_DIALOGHOLIDAYHOLD = 81;

  private static final int LAYOUT_DIALOGINIVITEWORKPALS = 82;

  private static final int LAYOUT_DIALOGINVITERAF = 83;

  private static final int LAYOUT_DIALOGMARKETREACTIVATIONHOLD = 84;

  private static final int LAYOUT_DIALOGMEALPAL = 85;

  private static final int LAYOUT_DIALOGORDERNUMBER = 86;

  private static final int LAYOUT_DIALOGPICKER = 87;

  private static final int LAYOUT_DIALOGQUANTITYPICKER = 88;

  private static final int LAYOUT_DIALOGRATEMEAL = 89;

  private static final int LAYOUT_DIALOGREUSABLE = 90;

  private static final int LAYOUT_DIALOGSINGLEUSE = 91;

  private static final int LAYOUT_DIALOGSOLDOUT = 92;

  private static final int LAYOUT_DIALOGSUCCESSSCANCONTAINER = 93;

  private static final int LAYOUT_DIALOGTIMEPICKER = 94;

  private static final int LAYOUT_DIALOGTIP = 95;

  private static final int LAYOUT_DIALOGTRIEALEND = 96;

  private static final int LAYOUT_DIALOGWIPEDATA = 97;

  private static final int LAYOUT_DIALOGWORKPALMATCH = 98;

  private static final int LAYOUT_DIALOGWORKPALMEALS = 99;

  /**
   * 100 is the highest number with a case in getDataBinder's own switch. Moving a layout numbered
   * 100 or less into a helper would make it unreachable, because (id - 1) / 50 gives 0 or 1 for
   * such ids and getDataBinder calls a helper only for 2 or 3. For example, 60 gives 59 / 50 = 1
   * and falls through to null.
   */
  private static final int LAYOUT_DIALOGWORKSPACEDETAILS = 100;

  /**
   * 101 is the first number served by bindThirdLayoutGroup, since (101 - 1) / 50 = 100 / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTACCESSIBILITY = 101;

  private static final int LAYOUT_FRAGMENTADDLOCATION = 102;

  private static final int LAYOUT_FRAGMENTADDNEWCC = 103;

  private static final int LAYOUT_FRAGMENTBUTTERFLYMYACCOUNT = 104;

  private static final int LAYOUT_FRAGMENTCANCELREASON = 105;

  private static final int LAYOUT_FRAGMENTCART = 106;

  private static final int LAYOUT_FRAGMENTCARTCONTENT = 107;

  private static final int LAYOUT_FRAGMENTCARTEMPTY = 108;

  private static final int LAYOUT_FRAGMENTCHANGERESERVATION = 109;

  private static final int LAYOUT_FRAGMENTCOLLECTEMAIL = 110;

  private static final int LAYOUT_FRAGMENTCOLLECTLEAD = 111;

  private static final int LAYOUT_FRAGMENTCOLLECTNAME = 112;

  private static final int LAYOUT_FRAGMENTCOLLECTPHONENUMBER = 113;

  private static final int LAYOUT_FRAGMENTCOLLECTPHONENUMBERCOUPON = 114;

  private static final int LAYOUT_FRAGMENTCOUPONPHONEVERIFICATION = 115;

  private static final int LAYOUT_FRAGMENTDELIVERYMENUDETAILS = 116;

  private static final int LAYOUT_FRAGMENTDONATIONHOLD = 117;

  private static final int LAYOUT_FRAGMENTFINDCOMPANY = 118;

  private static final int LAYOUT_FRAGMENTHELP = 119;

  private static final int LAYOUT_FRAGMENTINVITEFROMCONTACTS = 120;

  private static final int LAYOUT_FRAGMENTKITCHENCLOSED = 121;

  private static final int LAYOUT_FRAGMENTLOCATION = 122;

  private static final int LAYOUT_FRAGMENTLOGIN = 123;

  private static final int LAYOUT_FRAGMENTMAIN = 124;

  private static final int LAYOUT_FRAGMENTMAP = 125;

  private static final int LAYOUT_FRAGMENTMARKETPLACECREATEACCOUNT = 126;

  private static final int LAYOUT_FRAGMENTMARKETPLACELOGIN = 127;

  private static final int LAYOUT_FRAGMENTMEAL = 128;

  private static final int LAYOUT_FRAGMENTMEALLIST = 129;

  private static final int LAYOUT_FRAGMENTMYRESERVATIONS = 130;

  private static final int LAYOUT_FRAGMENTONHOLD = 131;

  private static final int LAYOUT_FRAGMENTONHOLDSIMPLIFIED = 132;

  private static final int LAYOUT_FRAGMENTPAYMENTMETHOD = 133;

  private static final int LAYOUT_FRAGMENTPHONENUMBERVERIFICATIONCODE = 134;

  private static final int LAYOUT_FRAGMENTPICKUPERROR = 135;

  private static final int LAYOUT_FRAGMENTPICKUPREUSABLESUCCESS = 136;

  private static final int LAYOUT_FRAGMENTPICKUPSUCCESS = 137;

  /**
   * fragment_plan (138) and fragment_plan_addons (139) are adjacent, and both fall in group 2
   * because 137 / 50 and 138 / 50 both truncate to 2.
   */
  private static final int LAYOUT_FRAGMENTPLAN = 138;

  private static final int LAYOUT_FRAGMENTPLANADDONS = 139;

  private static final int LAYOUT_FRAGMENTPREFERENCES = 140;

  private static final int LAYOUT_FRAGMENTPROFILEADDRESS = 141;

  private static final int LAYOUT_FRAGMENTRATEMEAL = 142;

  private static final int LAYOUT_FRAGMENTREFER = 143;

  private static final int LAYOUT_FRAGMENTREFERRALHISTORY = 144;

  private static final int LAYOUT_FRAGMENTREFERREDFRIEND = 145;

  private static final int LAYOUT_FRAGMENTREUSABLEBINWEB = 146;

  private static final int LAYOUT_FRAGMENTSELECTCITY = 147;

  private static final int LAYOUT_FRAGMENTSIGNUP = 148;

  private static final int LAYOUT_FRAGMENTSUBURBRESERVATIONS = 149;

  /**
   * 150 is the last number of the third group: (150 - 1) / 50 = 149 / 50 = 2 after integer
   * division truncates 2.98.
   */
  private static final int LAYOUT_FRAGMENTUPDATECC = 150;

  /**
   * 151 opens the fourth group: (151 - 1) / 50 = 3, so getDataBinder sends it to
   * bindFourthLayoutGroup.
   */
  private static final int LAYOUT_FRAGMENTUSERWALLET = 151;

  private static final int LAYOUT_FRAGMENTUSERWALLETWEBVIEW = 152;

  private static final int LAYOUT_FRAGMENTWORKPALPREFERENCES = 153;

  /**
   * 154 puts hold_reason_activity in the fourth group: (154 - 1) / 50 = 153 / 50 = 3.
   */
  private static final int LAYOUT_HOLDREASONACTIVITY = 154;

  private static final int LAYOUT_LAYOUTMARKETPLACEMEALCARD = 155;

  private static final int LAYOUT_LAYOUTMEALCARD = 156;

  private static final int LAYOUT_LAYOUTOTHERMEALCARD = 157;

  private static final int LAYOUT_LAYOUTPHONENUMBERCOLLECTION = 158;

  private static final int LAYOUT_LAYOUTSUBURBMEALRESERVATION = 159;

  private static final int LAYOUT_LAYOUTSUBURBRESERVATION = 160;

  private static final int LAYOUT_LAYOUTVERIFICATIONCODEFORM = 161;

  private static final int LAYOUT_ROWFAVOURITESRESTAURANTS = 162;

  private static final int LAYOUT_ROWSEARCHRESULT = 163;

  private static final int LAYOUT_SEARCHITEM = 164;

  private static final int LAYOUT_VIEWADDONPLANBUTTERFLY = 165;

  private static final int LAYOUT_VIEWADDRESS = 166;

  /**
   * One local number, 167, stands for two binding classes. bindFourthLayoutGroup picks between
   * them by the tag's folder prefix, so the table needs only one entry for view_address_type.
   */
  private static final int LAYOUT_VIEWADDRESSTYPE = 167;

  private static final int LAYOUT_VIEWCHANGEPLANFOOTER = 168;

  private static final int LAYOUT_VIEWCHANGEPLANOPTION = 169;

  private static final int LAYOUT_VIEWCURRENTPLAN = 170;

  private static final int LAYOUT_VIEWMENUDETAILSITEM = 171;

  private static final int LAYOUT_VIEWMENUDETAILSLOCATION = 172;

  private static final int LAYOUT_VIEWNEXTPLAN = 173;

  private static final int LAYOUT_VIEWPLANBOX = 174;

  private static final int LAYOUT_VIEWPREFERENCESITEM = 175;

  private static final int LAYOUT_VIEWREFERRALHISTORYINVITED = 176;

  private static final int LAYOUT_VIEWREFERRALHISTORYSECTIONHEADER = 177;

  private static final int LAYOUT_VIEWREFERRALHISTORYSIGNEDUP = 178;

  private static final int LAYOUT_VIEWREMAININGMEALS = 179;

  private static final int LAYOUT_VIEWSELECTCITYITEM = 180;

  /**
   * 181 is the last number of the first alphabetical run. The run from 182 to 192 starts again
   * from cell_ and is alphabetical only among itself.
   */
  private static final int LAYOUT_VIEWSTICKY = 181;

  /**
   * 182 is still in group 3, since (182 - 1) / 50 = 181 / 50 = 3, so this appended run needs no
   * helper beyond bindFourthLayoutGroup.
   */
  private static final int LAYOUT_CELLMYORDERPAST = 182;

  /**
   * cell_reservation (61), fragment_my_reservations (130) and cell_my_reservation (183) are built
   * in three different places: inline, in the third-group helper and in the fourth-group helper.
   * Only the number decides which.
   */
  private static final int LAYOUT_CELLMYRESERVATION = 183;

  private static final int LAYOUT_CELLUPCOMINGDATE = 184;

  private static final int LAYOUT_CELLWORKPALMATCHFORUPCOMINGS = 185;

  /**
   * Most dialog_ layouts are numbered 72 to 100 and built inline. dialog_choose_meal (186) and
   * dialog_low_risk_reservation (187) lie above 150 and are built in bindFourthLayoutGroup.
   */
  private static final int LAYOUT_DIALOGCHOOSEMEAL = 186;

  private static final int LAYOUT_DIALOGLOWRISKRESERVATION = 187;

  private static final int LAYOUT_FRAGMENTANIMATEDPICKUPSCREEN = 188;

  private static final int LAYOUT_FRAGMENTLISTEMPTY = 189;

  /**
   * 190 is fragment_menu_details. It is separate from activity_menu_details at 14 and is built in
   * the fourth-group helper, since (190 - 1) / 50 = 3.
   */
  private static final int LAYOUT_FRAGMENTMENUDETAILS = 190;

  private static final int LAYOUT_FRAGMENTSUBURBPICKUPSUCCESS = 191;

  /**
   * 192 is the highest number. Numbers 193 to 200 would still land in group 3, since (200 - 1) /
   * 50 = 3, but 201 gives 200 / 50 = 4, which getDataBinder does not send to any helper, so that
   * layout would get null.
   */
  private static final int LAYOUT_LAYOUTSUBURBRESERVATIONV4 = 192;

  /**
   * The key is the R.layout resource id and the value is the LAYOUT_ constant. The capacity of 192
   * equals the number of puts below, so the array does not grow during class initialisation. Every
   * lookup in this class goes through this table, so a layout left out here never gets a binding,
   * even if its case exists below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(192);

  static {
    // Keys are R.layout resource ids and values are the local numbers. SparseIntArray keeps its
    // keys sorted and finds them by binary search, so the order of these puts does not change any
    // lookup result.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_butterfly_main, LAYOUT_ACTIVITYBUTTERFLYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_feedback, LAYOUT_ACTIVITYCANCELFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_cancel_via_email, LAYOUT_ACTIVITYCHANGECANCELVIAEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_plan, LAYOUT_ACTIVITYCHANGEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout, LAYOUT_ACTIVITYCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_my_data, LAYOUT_ACTIVITYDELETEMYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_donate_a_cycle, LAYOUT_ACTIVITYDONATEACYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_donate_confirmation, LAYOUT_ACTIVITYDONATECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downgrade_cancel_plan, LAYOUT_ACTIVITYDOWNGRADECANCELPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filters, LAYOUT_ACTIVITYFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_a_meal, LAYOUT_ACTIVITYGIFTAMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gmg_details_activity, LAYOUT_ACTIVITYGMGDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hold_plan, LAYOUT_ACTIVITYHOLDPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu_details, LAYOUT_ACTIVITYMENUDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_number_success, LAYOUT_ACTIVITYORDERNUMBERSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payments, LAYOUT_ACTIVITYPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_settings, LAYOUT_ACTIVITYPRIVACYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reactivate_or_membership, LAYOUT_ACTIVITYREACTIVATEORMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reactivate_to_membership, LAYOUT_ACTIVITYREACTIVATETOMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_savings, LAYOUT_ACTIVITYSAVINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_cc, LAYOUT_ACTIVITYUPDATECC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_required, LAYOUT_ACTIVITYUPDATEREQUIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_new_address_item, LAYOUT_ADDNEWADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_cart_delivery, LAYOUT_CELLCARTDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_cart_header, LAYOUT_CELLCARTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_cart_meal, LAYOUT_CELLCARTMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_cart_prices, LAYOUT_CELLCARTPRICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_cart_restaurant, LAYOUT_CELLCARTRESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_cart_time, LAYOUT_CELLCARTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_cart_tip, LAYOUT_CELLCARTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_cart_tips, LAYOUT_CELLCARTTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_container_status, LAYOUT_CELLCONTAINERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_filter_credit, LAYOUT_CELLFILTERCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_filter_credit_list, LAYOUT_CELLFILTERCREDITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_filter_cuisines, LAYOUT_CELLFILTERCUISINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_filter_header, LAYOUT_CELLFILTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_filter_healthy, LAYOUT_CELLFILTERHEALTHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_filter_previous_result, LAYOUT_CELLFILTERPREVIOUSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_filter_restaurants, LAYOUT_CELLFILTERRESTAURANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_filter_search, LAYOUT_CELLFILTERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_filter_search_result, LAYOUT_CELLFILTERSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_filter_sharing_coworkers, LAYOUT_CELLFILTERSHARINGCOWORKERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_filter_sold_out, LAYOUT_CELLFILTERSOLDOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_filter_vegeterian, LAYOUT_CELLFILTERVEGETERIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_free_meal_dot, LAYOUT_CELLFREEMEALDOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_gift_a_meal_page, LAYOUT_CELLGIFTAMEALPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_invite_friend, LAYOUT_CELLINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_invite_workpal, LAYOUT_CELLINVITEWORKPAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_meal_address, LAYOUT_CELLMEALADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_meal_details, LAYOUT_CELLMEALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_meal_extendend, LAYOUT_CELLMEALEXTENDEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_meal_header, LAYOUT_CELLMEALHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_meal_workpal, LAYOUT_CELLMEALWORKPAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_meal_workpal_title, LAYOUT_CELLMEALWORKPALTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_orders_delimiter, LAYOUT_CELLORDERSDELIMITER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_other_meals, LAYOUT_CELLOTHERMEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_packaging_reusable, LAYOUT_CELLPACKAGINGREUSABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_packaging_switch, LAYOUT_CELLPACKAGINGSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_reservation, LAYOUT_CELLRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_saving, LAYOUT_CELLSAVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_tutorial_page, LAYOUT_CELLTUTORIALPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_workpal_for_list, LAYOUT_CELLWORKPALFORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_workpal_for_list_invite, LAYOUT_CELLWORKPALFORLISTINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_workpal_for_list_refer, LAYOUT_CELLWORKPALFORLISTREFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_workpal_match, LAYOUT_CELLWORKPALMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_workpal_preferencess_address, LAYOUT_CELLWORKPALPREFERENCESSADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_workpal_preferencess_empty, LAYOUT_CELLWORKPALPREFERENCESSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_workspace_address, LAYOUT_CELLWORKSPACEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_workspace_company, LAYOUT_CELLWORKSPACECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_borrowed_credits_problem, LAYOUT_DIALOGBORROWEDCREDITSPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_pickup_method, LAYOUT_DIALOGCHANGEPICKUPMETHOD);
    // Three neighbouring puts give the three dialog_common_v2 layouts the separate numbers 74, 75
    // and 76. The R.layout key, not the tag, is what later selects among them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_v2, LAYOUT_DIALOGCOMMONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_v2_bottom, LAYOUT_DIALOGCOMMONV2BOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_v2_old, LAYOUT_DIALOGCOMMONV2OLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_picker, LAYOUT_DIALOGDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delivery_address, LAYOUT_DIALOGDELIVERYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_forgot_password, LAYOUT_DIALOGFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_great_meal_guarantee, LAYOUT_DIALOGGREATMEALGUARANTEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_holiday_hold, LAYOUT_DIALOGHOLIDAYHOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_inivite_workpals, LAYOUT_DIALOGINIVITEWORKPALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite_raf, LAYOUT_DIALOGINVITERAF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_market_reactivation_hold, LAYOUT_DIALOGMARKETREACTIVATIONHOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mealpal, LAYOUT_DIALOGMEALPAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_number, LAYOUT_DIALOGORDERNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picker, LAYOUT_DIALOGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_quantity_picker, LAYOUT_DIALOGQUANTITYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_meal, LAYOUT_DIALOGRATEMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reusable, LAYOUT_DIALOGREUSABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_single_use, LAYOUT_DIALOGSINGLEUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sold_out, LAYOUT_DIALOGSOLDOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_success_scan_container, LAYOUT_DIALOGSUCCESSSCANCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_picker, LAYOUT_DIALOGTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip, LAYOUT_DIALOGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_trieal_end, LAYOUT_DIALOGTRIEALEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wipe_data, LAYOUT_DIALOGWIPEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_workpal_match, LAYOUT_DIALOGWORKPALMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_workpal_meals, LAYOUT_DIALOGWORKPALMEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_workspace_details, LAYOUT_DIALOGWORKSPACEDETAILS);
    // fragment_accessibility maps to 101, the first number that leaves the inline switch and is
    // built by bindThirdLayoutGroup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accessibility, LAYOUT_FRAGMENTACCESSIBILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_location, LAYOUT_FRAGMENTADDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_new_cc, LAYOUT_FRAGMENTADDNEWCC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_butterfly_my_account, LAYOUT_FRAGMENTBUTTERFLYMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cancel_reason, LAYOUT_FRAGMENTCANCELREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart, LAYOUT_FRAGMENTCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart_content, LAYOUT_FRAGMENTCARTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart_empty, LAYOUT_FRAGMENTCARTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_reservation, LAYOUT_FRAGMENTCHANGERESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_email, LAYOUT_FRAGMENTCOLLECTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_lead, LAYOUT_FRAGMENTCOLLECTLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_name, LAYOUT_FRAGMENTCOLLECTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_phone_number, LAYOUT_FRAGMENTCOLLECTPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_phone_number_coupon, LAYOUT_FRAGMENTCOLLECTPHONENUMBERCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_phone_verification, LAYOUT_FRAGMENTCOUPONPHONEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_menu_details, LAYOUT_FRAGMENTDELIVERYMENUDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_donation_hold, LAYOUT_FRAGMENTDONATIONHOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_company, LAYOUT_FRAGMENTFINDCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_from_contacts, LAYOUT_FRAGMENTINVITEFROMCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kitchen_closed, LAYOUT_FRAGMENTKITCHENCLOSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location, LAYOUT_FRAGMENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_marketplace_create_account, LAYOUT_FRAGMENTMARKETPLACECREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_marketplace_login, LAYOUT_FRAGMENTMARKETPLACELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meal, LAYOUT_FRAGMENTMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meal_list, LAYOUT_FRAGMENTMEALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_reservations, LAYOUT_FRAGMENTMYRESERVATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_hold, LAYOUT_FRAGMENTONHOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_hold_simplified, LAYOUT_FRAGMENTONHOLDSIMPLIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_method, LAYOUT_FRAGMENTPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_number_verification_code, LAYOUT_FRAGMENTPHONENUMBERVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pickup_error, LAYOUT_FRAGMENTPICKUPERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pickup_reusable_success, LAYOUT_FRAGMENTPICKUPREUSABLESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pickup_success, LAYOUT_FRAGMENTPICKUPSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plan, LAYOUT_FRAGMENTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plan_addons, LAYOUT_FRAGMENTPLANADDONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preferences, LAYOUT_FRAGMENTPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_address, LAYOUT_FRAGMENTPROFILEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rate_meal, LAYOUT_FRAGMENTRATEMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refer, LAYOUT_FRAGMENTREFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_referral_history, LAYOUT_FRAGMENTREFERRALHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_referred_friend, LAYOUT_FRAGMENTREFERREDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reusable_bin_web, LAYOUT_FRAGMENTREUSABLEBINWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_city, LAYOUT_FRAGMENTSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suburb_reservations, LAYOUT_FRAGMENTSUBURBRESERVATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_cc, LAYOUT_FRAGMENTUPDATECC);
    // fragment_user_wallet maps to 151, so it is the first layout sent to bindFourthLayoutGroup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_wallet, LAYOUT_FRAGMENTUSERWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_wallet_webview, LAYOUT_FRAGMENTUSERWALLETWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workpal_preferences, LAYOUT_FRAGMENTWORKPALPREFERENCES);
    // hold_reason_activity sits between the fragment_ and layout_ entries. It gets 154 from that
    // position, which decides that the fourth-group helper builds it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hold_reason_activity, LAYOUT_HOLDREASONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_marketplace_meal_card, LAYOUT_LAYOUTMARKETPLACEMEALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_meal_card, LAYOUT_LAYOUTMEALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_other_meal_card, LAYOUT_LAYOUTOTHERMEALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phone_number_collection, LAYOUT_LAYOUTPHONENUMBERCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_suburb_meal_reservation, LAYOUT_LAYOUTSUBURBMEALRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_suburb_reservation, LAYOUT_LAYOUTSUBURBRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_verification_code_form, LAYOUT_LAYOUTVERIFICATIONCODEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_favourites_restaurants, LAYOUT_ROWFAVOURITESRESTAURANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_search_result, LAYOUT_ROWSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item, LAYOUT_SEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_addon_plan_butterfly, LAYOUT_VIEWADDONPLANBUTTERFLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_address, LAYOUT_VIEWADDRESS);
    // view_address_type has a single put even though two binding classes exist for it. Both tag
    // variants arrive under this one key and are told apart only inside bindFourthLayoutGroup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_address_type, LAYOUT_VIEWADDRESSTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_change_plan_footer, LAYOUT_VIEWCHANGEPLANFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_change_plan_option, LAYOUT_VIEWCHANGEPLANOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_current_plan, LAYOUT_VIEWCURRENTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_details_item, LAYOUT_VIEWMENUDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_details_location, LAYOUT_VIEWMENUDETAILSLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_next_plan, LAYOUT_VIEWNEXTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_plan_box, LAYOUT_VIEWPLANBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_preferences_item, LAYOUT_VIEWPREFERENCESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_referral_history_invited, LAYOUT_VIEWREFERRALHISTORYINVITED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_referral_history_section_header, LAYOUT_VIEWREFERRALHISTORYSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_referral_history_signedup, LAYOUT_VIEWREFERRALHISTORYSIGNEDUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_remaining_meals, LAYOUT_VIEWREMAININGMEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_select_city_item, LAYOUT_VIEWSELECTCITYITEM);
    // view_sticky at 181 ends the first alphabetical block. The puts after it add a second block
    // numbered from 182 and do not fit into the first one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sticky, LAYOUT_VIEWSTICKY);
    // The entries from here to the end carry 182 to 192, and all of them resolve in
    // bindFourthLayoutGroup because (182 - 1) / 50 and (192 - 1) / 50 both give 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_my_order_past, LAYOUT_CELLMYORDERPAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_my_reservation, LAYOUT_CELLMYRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_upcoming_date, LAYOUT_CELLUPCOMINGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_workpal_match_for_upcomings, LAYOUT_CELLWORKPALMATCHFORUPCOMINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_meal, LAYOUT_DIALOGCHOOSEMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_low_risk_reservation, LAYOUT_DIALOGLOWRISKRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_animated_pickup_screen, LAYOUT_FRAGMENTANIMATEDPICKUPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_empty, LAYOUT_FRAGMENTLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_details, LAYOUT_FRAGMENTMENUDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suburb_pickup_success, LAYOUT_FRAGMENTSUBURBPICKUPSUCCESS);
    // This is the 192nd put. A put whose key is already present replaces the old value instead of
    // adding a row, so two puts with the same R.layout id would leave only the later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_suburb_reservation_v4, LAYOUT_LAYOUTSUBURBRESERVATIONV4);
  }

  /**
   * Takes a local number, not an R.layout id, and serves numbers 101 to 150. For any other number
   * it returns null. It expects getDataBinder to have rejected a null tag already; if called
   * directly with a null tag, every equals test below is false, so it throws
   * IllegalArgumentException rather than NullPointerException.
   */
  public static ViewDataBinding bindThirdLayoutGroup(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Each case returns a new binding or throws, so no case falls through into the next, and only
    // a number without a case reaches the final return.
    switch(layoutId) {
      // getDataBinder arrives here for 101 because (101 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTACCESSIBILITY: {
        // The tag must equal this exact string. String.equals on the literal returns false for
        // null and for any tag that is not a String, so both lead to the throw below.
        if ("layout/fragment_accessibility_0".equals(tag)) {
          // A new binding is created on every call; nothing here caches it, and component and view
          // go straight to the constructor.
          return new FragmentAccessibilityBindingImpl(component, view);
        }
        // The exception message is whatever a_2.p returns for this fixed text and the received
        // tag. Throwing here, rather than returning null, separates a known layout with a wrong
        // tag from a layout the table does not contain, which gets null.
        throw new IllegalArgumentException(a_2.p("The tag for fragment_accessibility is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTADDLOCATION: {
        if ("layout/fragment_add_location_0".equals(tag)) {
          return new FragmentAddLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_add_location is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTADDNEWCC: {
        if ("layout/fragment_add_new_cc_0".equals(tag)) {
          return new FragmentAddNewCcBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_add_new_cc is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTBUTTERFLYMYACCOUNT: {
        if ("layout/fragment_butterfly_my_account_0".equals(tag)) {
          return new FragmentButterflyMyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_butterfly_my_account is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCANCELREASON: {
        if ("layout/fragment_cancel_reason_0".equals(tag)) {
          return new FragmentCancelReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_cancel_reason is invalid. Received: ", tag));
      }
      // fragment_cart, fragment_cart_content and fragment_cart_empty share a prefix, but each
      // comparison uses the full string. A view tagged layout/fragment_cart_content_0 that reaches
      // this case with number 106 therefore throws instead of being built as a cart binding.
      case  LAYOUT_FRAGMENTCART: {
        if ("layout/fragment_cart_0".equals(tag)) {
          return new FragmentCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_cart is invalid. Received: ", tag));
      }
      // 107 selects this case through the lookup key alone. The tag cannot steer control to
      // another case; it can only pass or fail here.
      case  LAYOUT_FRAGMENTCARTCONTENT: {
        if ("layout/fragment_cart_content_0".equals(tag)) {
          return new FragmentCartContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_cart_content is invalid. Received: ", tag));
      }
      // 108 is the third of the cart layouts. As with the other two, only its own complete tag
      // builds FragmentCartEmptyBindingImpl.
      case  LAYOUT_FRAGMENTCARTEMPTY: {
        if ("layout/fragment_cart_empty_0".equals(tag)) {
          return new FragmentCartEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_cart_empty is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCHANGERESERVATION: {
        if ("layout/fragment_change_reservation_0".equals(tag)) {
          return new FragmentChangeReservationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_change_reservation is invalid. Received: ", tag));
      }
      // 110 gives (110 - 1) / 50 = 2, so fragment_collect_email is built only here and never in
      // getDataBinder's inline switch.
      case  LAYOUT_FRAGMENTCOLLECTEMAIL: {
        if ("layout/fragment_collect_email_0".equals(tag)) {
          return new FragmentCollectEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_collect_email is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOLLECTLEAD: {
        if ("layout/fragment_collect_lead_0".equals(tag)) {
          return new FragmentCollectLeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_collect_lead is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOLLECTNAME: {
        if ("layout/fragment_collect_name_0".equals(tag)) {
          return new FragmentCollectNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_collect_name is invalid. Received: ", tag));
      }
      // fragment_collect_phone_number (113) and fragment_collect_phone_number_coupon (114) differ
      // only by a suffix. Because equals compares the whole string, the shorter tag never
      // satisfies the longer one's test, and the reverse holds too.
      case  LAYOUT_FRAGMENTCOLLECTPHONENUMBER: {
        if ("layout/fragment_collect_phone_number_0".equals(tag)) {
          return new FragmentCollectPhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_collect_phone_number is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOLLECTPHONENUMBERCOUPON: {
        if ("layout/fragment_collect_phone_number_coupon_0".equals(tag)) {
          return new FragmentCollectPhoneNumberCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_collect_phone_number_coupon is invalid. Received: ", tag));
      }
      // 115 is fragment_coupon_phone_verification. Its tag begins with layout/ like every other
      // expected tag in this helper, none of which uses another folder prefix.
      case  LAYOUT_FRAGMENTCOUPONPHONEVERIFICATION: {
        if ("layout/fragment_coupon_phone_verification_0".equals(tag)) {
          return new FragmentCouponPhoneVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_coupon_phone_verification is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTDELIVERYMENUDETAILS: {
        if ("layout/fragment_delivery_menu_details_0".equals(tag)) {
          return new FragmentDeliveryMenuDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_delivery_menu_details is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTDONATIONHOLD: {
        if ("layout/fragment_donation_hold_0".equals(tag)) {
          return new FragmentDonationHoldBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_donation_hold is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTFINDCOMPANY: {
        if ("layout/fragment_find_company_0".equals(tag)) {
          return new FragmentFindCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_find_company is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTHELP: {
        if ("layout/fragment_help_0".equals(tag)) {
          return new FragmentHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_help is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTINVITEFROMCONTACTS: {
        if ("layout/fragment_invite_from_contacts_0".equals(tag)) {
          return new FragmentInviteFromContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_invite_from_contacts is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTKITCHENCLOSED: {
        if ("layout/fragment_kitchen_closed_0".equals(tag)) {
          return new FragmentKitchenClosedBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_kitchen_closed is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTLOCATION: {
        if ("layout/fragment_location_0".equals(tag)) {
          return new FragmentLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_location is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_login is invalid. Received: ", tag));
      }
      // fragment_main is 124. A main-screen view tagged for any other layout fails here with
      // IllegalArgumentException rather than being bound to the wrong class.
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_main is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTMAP: {
        if ("layout/fragment_map_0".equals(tag)) {
          return new FragmentMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_map is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTMARKETPLACECREATEACCOUNT: {
        if ("layout/fragment_marketplace_create_account_0".equals(tag)) {
          return new FragmentMarketplaceCreateAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_marketplace_create_account is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTMARKETPLACELOGIN: {
        if ("layout/fragment_marketplace_login_0".equals(tag)) {
          return new FragmentMarketplaceLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_marketplace_login is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTMEAL: {
        if ("layout/fragment_meal_0".equals(tag)) {
          return new FragmentMealBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_meal is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTMEALLIST: {
        if ("layout/fragment_meal_list_0".equals(tag)) {
          return new FragmentMealListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_meal_list is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTMYRESERVATIONS: {
        if ("layout/fragment_my_reservations_0".equals(tag)) {
          return new FragmentMyReservationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_my_reservations is invalid. Received: ", tag));
      }
      // fragment_on_hold (131) and fragment_on_hold_simplified (132) each need their own exact
      // tag. The shorter name's string is not a match for a view of the longer one.
      case  LAYOUT_FRAGMENTONHOLD: {
        if ("layout/fragment_on_hold_0".equals(tag)) {
          return new FragmentOnHoldBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_on_hold is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTONHOLDSIMPLIFIED: {
        if ("layout/fragment_on_hold_simplified_0".equals(tag)) {
          return new FragmentOnHoldSimplifiedBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_on_hold_simplified is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTPAYMENTMETHOD: {
        if ("layout/fragment_payment_method_0".equals(tag)) {
          return new FragmentPaymentMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_payment_method is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTPHONENUMBERVERIFICATIONCODE: {
        if ("layout/fragment_phone_number_verification_code_0".equals(tag)) {
          // The created object type is fixed by the case, so callers receive it as ViewDataBinding
          // and must cast it to the layout's own binding type.
          return new FragmentPhoneNumberVerificationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_phone_number_verification_code is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTPICKUPERROR: {
        if ("layout/fragment_pickup_error_0".equals(tag)) {
          return new FragmentPickupErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_pickup_error is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTPICKUPREUSABLESUCCESS: {
        if ("layout/fragment_pickup_reusable_success_0".equals(tag)) {
          return new FragmentPickupReusableSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_pickup_reusable_success is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTPICKUPSUCCESS: {
        if ("layout/fragment_pickup_success_0".equals(tag)) {
          return new FragmentPickupSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_pickup_success is invalid. Received: ", tag));
      }
      // fragment_plan is 138 and fragment_plan_addons is 139. Their cases sit side by side, and
      // each one's expected string rejects the other's tag.
      case  LAYOUT_FRAGMENTPLAN: {
        if ("layout/fragment_plan_0".equals(tag)) {
          return new FragmentPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_plan is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTPLANADDONS: {
        if ("layout/fragment_plan_addons_0".equals(tag)) {
          return new FragmentPlanAddonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_plan_addons is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTPREFERENCES: {
        if ("layout/fragment_preferences_0".equals(tag)) {
          return new FragmentPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_preferences is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTPROFILEADDRESS: {
        if ("layout/fragment_profile_address_0".equals(tag)) {
          return new FragmentProfileAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_profile_address is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTRATEMEAL: {
        if ("layout/fragment_rate_meal_0".equals(tag)) {
          return new FragmentRateMealBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_rate_meal is invalid. Received: ", tag));
      }
      // fragment_refer (143), fragment_referral_history (144) and fragment_referred_friend (145)
      // share the prefix refer. Only full-string equality keeps them apart.
      case  LAYOUT_FRAGMENTREFER: {
        if ("layout/fragment_refer_0".equals(tag)) {
          return new FragmentReferBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_refer is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTREFERRALHISTORY: {
        if ("layout/fragment_referral_history_0".equals(tag)) {
          return new FragmentReferralHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_referral_history is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTREFERREDFRIEND: {
        if ("layout/fragment_referred_friend_0".equals(tag)) {
          return new FragmentReferredFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_referred_friend is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTREUSABLEBINWEB: {
        if ("layout/fragment_reusable_bin_web_0".equals(tag)) {
          return new FragmentReusableBinWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_reusable_bin_web is invalid. Received: ", tag));
      }
      // 147 gives (147 - 1) / 50 = 146 / 50 = 2, which keeps fragment_select_city in this helper.
      case  LAYOUT_FRAGMENTSELECTCITY: {
        if ("layout/fragment_select_city_0".equals(tag)) {
          return new FragmentSelectCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_select_city is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTSIGNUP: {
        if ("layout/fragment_signup_0".equals(tag)) {
          return new FragmentSignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_signup is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTSUBURBRESERVATIONS: {
        if ("layout/fragment_suburb_reservations_0".equals(tag)) {
          return new FragmentSuburbReservationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_suburb_reservations is invalid. Received: ", tag));
      }
      // 150 is the last number here, since (150 - 1) / 50 = 2, while 151 already gives 3 and
      // belongs to the fourth-group helper.
      case  LAYOUT_FRAGMENTUPDATECC: {
        if ("layout/fragment_update_cc_0".equals(tag)) {
          return new FragmentUpdateCcBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_update_cc is invalid. Received: ", tag));
      }
    }
    // Reached only for numbers with no case above. Through getDataBinder that cannot happen,
    // because group 2 is exactly 101 to 150 and all fifty numbers have cases. A direct call with
    // another number, such as 5 or 160, returns null here.
    return null;
  }

  /**
   * Takes a local number and serves 151 to 192. It returns null for anything else, including 193
   * to 200, which getDataBinder would still send here. The null-tag behaviour is the same as in
   * bindThirdLayoutGroup: equals is false, so it throws IllegalArgumentException.
   */
  public static ViewDataBinding bindFourthLayoutGroup(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // The cases run in numeric order from 151 to 192. Every one returns or throws, so the trailing
    // return null is reached only for numbers not listed.
    switch(layoutId) {
      // getDataBinder reaches this for 151, since (151 - 1) / 50 = 3.
      case  LAYOUT_FRAGMENTUSERWALLET: {
        if ("layout/fragment_user_wallet_0".equals(tag)) {
          return new FragmentUserWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_user_wallet is invalid. Received: ", tag));
      }
      // fragment_user_wallet_webview (152) extends the name of fragment_user_wallet (151). Exact
      // equality stops either tag from passing the other case's test.
      case  LAYOUT_FRAGMENTUSERWALLETWEBVIEW: {
        if ("layout/fragment_user_wallet_webview_0".equals(tag)) {
          return new FragmentUserWalletWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_user_wallet_webview is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTWORKPALPREFERENCES: {
        if ("layout/fragment_workpal_preferences_0".equals(tag)) {
          return new FragmentWorkpalPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_workpal_preferences is invalid. Received: ", tag));
      }
      // hold_reason_activity is numbered 154, so it is built here, while the activity_ layouts
      // numbered 1 to 24 are built inline in getDataBinder.
      case  LAYOUT_HOLDREASONACTIVITY: {
        if ("layout/hold_reason_activity_0".equals(tag)) {
          return new HoldReasonActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for hold_reason_activity is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTMARKETPLACEMEALCARD: {
        if ("layout/layout_marketplace_meal_card_0".equals(tag)) {
          return new LayoutMarketplaceMealCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for layout_marketplace_meal_card is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTMEALCARD: {
        if ("layout/layout_meal_card_0".equals(tag)) {
          return new LayoutMealCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for layout_meal_card is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTOTHERMEALCARD: {
        if ("layout/layout_other_meal_card_0".equals(tag)) {
          return new LayoutOtherMealCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for layout_other_meal_card is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTPHONENUMBERCOLLECTION: {
        if ("layout/layout_phone_number_collection_0".equals(tag)) {
          return new LayoutPhoneNumberCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for layout_phone_number_collection is invalid. Received: ", tag));
      }
      // layout_suburb_meal_reservation (159), layout_suburb_reservation (160) and
      // layout_suburb_reservation_v4 (192) are three separate cases. Each accepts only its own
      // tag, so a v4 view reaching 160 would throw.
      case  LAYOUT_LAYOUTSUBURBMEALRESERVATION: {
        if ("layout/layout_suburb_meal_reservation_0".equals(tag)) {
          return new LayoutSuburbMealReservationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for layout_suburb_meal_reservation is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTSUBURBRESERVATION: {
        if ("layout/layout_suburb_reservation_0".equals(tag)) {
          return new LayoutSuburbReservationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for layout_suburb_reservation is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTVERIFICATIONCODEFORM: {
        if ("layout/layout_verification_code_form_0".equals(tag)) {
          return new LayoutVerificationCodeFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for layout_verification_code_form is invalid. Received: ", tag));
      }
      case  LAYOUT_ROWFAVOURITESRESTAURANTS: {
        if ("layout/row_favourites_restaurants_0".equals(tag)) {
          return new RowFavouritesRestaurantsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for row_favourites_restaurants is invalid. Received: ", tag));
      }
      case  LAYOUT_ROWSEARCHRESULT: {
        if ("layout/row_search_result_0".equals(tag)) {
          return new RowSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for row_search_result is invalid. Received: ", tag));
      }
      case  LAYOUT_SEARCHITEM: {
        if ("layout/search_item_0".equals(tag)) {
          return new SearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for search_item is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWADDONPLANBUTTERFLY: {
        if ("layout/view_addon_plan_butterfly_0".equals(tag)) {
          return new ViewAddonPlanButterflyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_addon_plan_butterfly is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWADDRESS: {
        if ("layout/view_address_0".equals(tag)) {
          return new ViewAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_address is invalid. Received: ", tag));
      }
      // The only case with two accepted tags. A tag from the plain layout folder builds
      // ViewAddressTypeBindingImpl, and the layout-v23 variant builds
      // ViewAddressTypeBindingV23Impl, so the caller gets the class that matches the layout file
      // the view was inflated from.
      case  LAYOUT_VIEWADDRESSTYPE: {
        if ("layout/view_address_type_0".equals(tag)) {
          return new ViewAddressTypeBindingImpl(component, view);
        }
        // Checked after the plain variant. Each test is an exact match, so at most one of them can
        // succeed and swapping their order would change nothing.
        if ("layout-v23/view_address_type_0".equals(tag)) {
          return new ViewAddressTypeBindingV23Impl(component, view);
        }
        // Thrown only when the tag matches neither folder variant, for example a tag for some
        // other layout paired with number 167.
        throw new IllegalArgumentException(a_2.p("The tag for view_address_type is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWCHANGEPLANFOOTER: {
        if ("layout/view_change_plan_footer_0".equals(tag)) {
          return new ViewChangePlanFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_change_plan_footer is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWCHANGEPLANOPTION: {
        if ("layout/view_change_plan_option_0".equals(tag)) {
          return new ViewChangePlanOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_change_plan_option is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWCURRENTPLAN: {
        if ("layout/view_current_plan_0".equals(tag)) {
          return new ViewCurrentPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_current_plan is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWMENUDETAILSITEM: {
        if ("layout/view_menu_details_item_0".equals(tag)) {
          return new ViewMenuDetailsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_menu_details_item is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWMENUDETAILSLOCATION: {
        if ("layout/view_menu_details_location_0".equals(tag)) {
          return new ViewMenuDetailsLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_menu_details_location is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWNEXTPLAN: {
        if ("layout/view_next_plan_0".equals(tag)) {
          return new ViewNextPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_next_plan is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWPLANBOX: {
        if ("layout/view_plan_box_0".equals(tag)) {
          return new ViewPlanBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_plan_box is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWPREFERENCESITEM: {
        if ("layout/view_preferences_item_0".equals(tag)) {
          return new ViewPreferencesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_preferences_item is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWREFERRALHISTORYINVITED: {
        if ("layout/view_referral_history_invited_0".equals(tag)) {
          return new ViewReferralHistoryInvitedBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_referral_history_invited is invalid. Received: ", tag));
      }
      // 177 is the section header of the referral history views. It sits between invited (176) and
      // signedup (178), and each of the three checks only its own tag.
      case  LAYOUT_VIEWREFERRALHISTORYSECTIONHEADER: {
        if ("layout/view_referral_history_section_header_0".equals(tag)) {
          return new ViewReferralHistorySectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_referral_history_section_header is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWREFERRALHISTORYSIGNEDUP: {
        if ("layout/view_referral_history_signedup_0".equals(tag)) {
          return new ViewReferralHistorySignedupBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_referral_history_signedup is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWREMAININGMEALS: {
        if ("layout/view_remaining_meals_0".equals(tag)) {
          return new ViewRemainingMealsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_remaining_meals is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWSELECTCITYITEM: {
        if ("layout/view_select_city_item_0".equals(tag)) {
          return new ViewSelectCityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_select_city_item is invalid. Received: ", tag));
      }
      case  LAYOUT_VIEWSTICKY: {
        if ("layout/view_sticky_0".equals(tag)) {
          return new ViewStickyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for view_sticky is invalid. Received: ", tag));
      }
      // 182 is the first number of the appended run. It arrives here because (182 - 1) / 50 = 3,
      // the same group as the run from 151 to 181.
      case  LAYOUT_CELLMYORDERPAST: {
        if ("layout/cell_my_order_past_0".equals(tag)) {
          return new CellMyOrderPastBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for cell_my_order_past is invalid. Received: ", tag));
      }
      case  LAYOUT_CELLMYRESERVATION: {
        if ("layout/cell_my_reservation_0".equals(tag)) {
          return new CellMyReservationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for cell_my_reservation is invalid. Received: ", tag));
      }
      case  LAYOUT_CELLUPCOMINGDATE: {
        if ("layout/cell_upcoming_date_0".equals(tag)) {
          return new CellUpcomingDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for cell_upcoming_date is invalid. Received: ", tag));
      }
      case  LAYOUT_CELLWORKPALMATCHFORUPCOMINGS: {
        if ("layout/cell_workpal_match_for_upcomings_0".equals(tag)) {
          return new CellWorkpalMatchForUpcomingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for cell_workpal_match_for_upcomings is invalid. Received: ", tag));
      }
      // dialog_choose_meal is 186, so unlike the dialog_ layouts numbered 72 to 100 it is built
      // here rather than inline.
      case  LAYOUT_DIALOGCHOOSEMEAL: {
        if ("layout/dialog_choose_meal_0".equals(tag)) {
          return new DialogChooseMealBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for dialog_choose_meal is invalid. Received: ", tag));
      }
      case  LAYOUT_DIALOGLOWRISKRESERVATION: {
        if ("layout/dialog_low_risk_reservation_0".equals(tag)) {
          return new DialogLowRiskReservationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for dialog_low_risk_reservation is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTANIMATEDPICKUPSCREEN: {
        if ("layout/fragment_animated_pickup_screen_0".equals(tag)) {
          return new FragmentAnimatedPickupScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_animated_pickup_screen is invalid. Received: ", tag));
      }
      // fragment_list_empty is 189. It has nothing to do with fragment_cart_empty at 108: the
      // numbers differ and so do the tags.
      case  LAYOUT_FRAGMENTLISTEMPTY: {
        if ("layout/fragment_list_empty_0".equals(tag)) {
          return new FragmentListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_list_empty is invalid. Received: ", tag));
      }
      // fragment_menu_details is 190, while activity_menu_details at 14 is built inline. The two
      // never reach the same case.
      case  LAYOUT_FRAGMENTMENUDETAILS: {
        if ("layout/fragment_menu_details_0".equals(tag)) {
          return new FragmentMenuDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_menu_details is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTSUBURBPICKUPSUCCESS: {
        if ("layout/fragment_suburb_pickup_success_0".equals(tag)) {
          return new FragmentSuburbPickupSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for fragment_suburb_pickup_success is invalid. Received: ", tag));
      }
      // 192 is the highest case. A layout added as 193 would need its case here, since 192 / 50 =
      // 3 sends it to this helper; otherwise it would get null.
      case  LAYOUT_LAYOUTSUBURBRESERVATIONV4: {
        if ("layout/layout_suburb_reservation_v4_0".equals(tag)) {
          return new LayoutSuburbReservationV4BindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.p("The tag for layout_suburb_reservation_v4 is invalid. Received: ", tag));
      }
    }
    // Reached for numbers without a case here. Through getDataBinder that is only 193 to 200, none
    // of which the table holds; a direct call with any other number also ends here.
    return null;
  }

  /**
   * Returns a new list on every call, holding one new base-adapters DataBinderMapperImpl. No other
   * mapper is listed, so this is the only dependency this mapper reports.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout that has a single root view. It translates the R.layout id, requires a tag
   * and builds the binding. It returns null when the id is not in the table, throws
   * RuntimeException for a null tag, and throws IllegalArgumentException for a tag that does not
   * match.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss gives 0, the SparseIntArray default. Any id never put in the static block, for
    // example one from another module, yields 0 here and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every constant is 1 or more, so this test is true exactly when the id was put in the table.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every comparison below and by the helpers, so all
      // checks see the same object.
      final Object tag = view.getTag();
      // Checked before the switch, so any known layout with a missing tag gets this
      // RuntimeException rather than the per-layout IllegalArgumentException, and no equals test
      // ever runs on null along this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The local number alone picks the case; the tag only confirms that the view came from that
      // layout. The cases here cover 1 to 100 and each returns or throws, so control gets past the
      // closing brace only for 101 and above.
      switch(localizedLayoutId) {
        // 1 is the smallest number. An id that translates to 1 is handled here before any group
        // arithmetic runs.
        case  LAYOUT_ACTIVITYBUTTERFLYMAIN: {
          if ("layout/activity_butterfly_main_0".equals(tag)) {
            return new ActivityButterflyMainBindingImpl(component, view);
          }
          // Reached with a non-null tag that is not the expected string, for example the tag of
          // another layout's view paired with this layout's id.
          throw new IllegalArgumentException(a_2.p("The tag for activity_butterfly_main is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCANCELFEEDBACK: {
          if ("layout/activity_cancel_feedback_0".equals(tag)) {
            return new ActivityCancelFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_cancel_feedback is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCHANGECANCELVIAEMAIL: {
          if ("layout/activity_change_cancel_via_email_0".equals(tag)) {
            return new ActivityChangeCancelViaEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_change_cancel_via_email is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCHANGEPLAN: {
          if ("layout/activity_change_plan_0".equals(tag)) {
            return new ActivityChangePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_change_plan is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCHECKOUT: {
          if ("layout/activity_checkout_0".equals(tag)) {
            return new ActivityCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_checkout is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYDELETEMYDATA: {
          if ("layout/activity_delete_my_data_0".equals(tag)) {
            return new ActivityDeleteMyDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_delete_my_data is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYDONATEACYCLE: {
          if ("layout/activity_donate_a_cycle_0".equals(tag)) {
            return new ActivityDonateACycleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_donate_a_cycle is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYDONATECONFIRMATION: {
          if ("layout/activity_donate_confirmation_0".equals(tag)) {
            return new ActivityDonateConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_donate_confirmation is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYDOWNGRADECANCELPLAN: {
          if ("layout/activity_downgrade_cancel_plan_0".equals(tag)) {
            return new ActivityDowngradeCancelPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_downgrade_cancel_plan is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYFILTERS: {
          if ("layout/activity_filters_0".equals(tag)) {
            return new ActivityFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_filters is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYGIFTAMEAL: {
          if ("layout/activity_gift_a_meal_0".equals(tag)) {
            return new ActivityGiftAMealBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_gift_a_meal is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYGMGDETAILSACTIVITY: {
          if ("layout/activity_gmg_details_activity_0".equals(tag)) {
            return new ActivityGmgDetailsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_gmg_details_activity is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYHOLDPLAN: {
          if ("layout/activity_hold_plan_0".equals(tag)) {
            return new ActivityHoldPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_hold_plan is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMENUDETAILS: {
          if ("layout/activity_menu_details_0".equals(tag)) {
            return new ActivityMenuDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_menu_details is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYORDERNUMBERSUCCESS: {
          if ("layout/activity_order_number_success_0".equals(tag)) {
            return new ActivityOrderNumberSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_order_number_success is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPAYMENTS: {
          if ("layout/activity_payments_0".equals(tag)) {
            return new ActivityPaymentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_payments is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTINGS: {
          if ("layout/activity_privacy_settings_0".equals(tag)) {
            return new ActivityPrivacySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_privacy_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYREACTIVATEORMEMBERSHIP: {
          if ("layout/activity_reactivate_or_membership_0".equals(tag)) {
            return new ActivityReactivateOrMembershipBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_reactivate_or_membership is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYREACTIVATETOMEMBERSHIP: {
          if ("layout/activity_reactivate_to_membership_0".equals(tag)) {
            return new ActivityReactivateToMembershipBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_reactivate_to_membership is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSAVINGS: {
          if ("layout/activity_savings_0".equals(tag)) {
            return new ActivitySavingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_savings is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_search is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTERMS: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new ActivityTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_terms is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYUPDATECC: {
          if ("layout/activity_update_cc_0".equals(tag)) {
            return new ActivityUpdateCcBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_update_cc is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYUPDATEREQUIRED: {
          if ("layout/activity_update_required_0".equals(tag)) {
            return new ActivityUpdateRequiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for activity_update_required is invalid. Received: ", tag));
        }
        // add_new_address_item at 25 is the only layout between the activity_ and cell_ blocks,
        // and like every number up to 100 it is built inline.
        case  LAYOUT_ADDNEWADDRESSITEM: {
          if ("layout/add_new_address_item_0".equals(tag)) {
            return new AddNewAddressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for add_new_address_item is invalid. Received: ", tag));
        }
        // 26 starts the run of cell_ cases, which continues without a gap to 71.
        case  LAYOUT_CELLCARTDELIVERY: {
          if ("layout/cell_cart_delivery_0".equals(tag)) {
            return new CellCartDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_cart_delivery is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCARTHEADER: {
          if ("layout/cell_cart_header_0".equals(tag)) {
            return new CellCartHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_cart_header is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCARTMEAL: {
          if ("layout/cell_cart_meal_0".equals(tag)) {
            return new CellCartMealBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_cart_meal is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCARTPRICES: {
          if ("layout/cell_cart_prices_0".equals(tag)) {
            return new CellCartPricesBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_cart_prices is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCARTRESTAURANT: {
          if ("layout/cell_cart_restaurant_0".equals(tag)) {
            return new CellCartRestaurantBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_cart_restaurant is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCARTTIME: {
          if ("layout/cell_cart_time_0".equals(tag)) {
            return new CellCartTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_cart_time is invalid. Received: ", tag));
        }
        // 32 is cell_cart_tip. The one-letter-longer cell_cart_tips is 33, two cases below, and
        // neither case accepts the other's tag.
        case  LAYOUT_CELLCARTTIP: {
          if ("layout/cell_cart_tip_0".equals(tag)) {
            return new CellCartTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_cart_tip is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCARTTIPS: {
          if ("layout/cell_cart_tips_0".equals(tag)) {
            return new CellCartTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_cart_tips is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLCONTAINERSTATUS: {
          if ("layout/cell_container_status_0".equals(tag)) {
            return new CellContainerStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_container_status is invalid. Received: ", tag));
        }
        // cell_filter_credit (35) and cell_filter_credit_list (36) share a prefix. The longer tag
        // fails this test, because equals requires the same length and characters.
        case  LAYOUT_CELLFILTERCREDIT: {
          if ("layout/cell_filter_credit_0".equals(tag)) {
            return new CellFilterCreditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_filter_credit is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFILTERCREDITLIST: {
          if ("layout/cell_filter_credit_list_0".equals(tag)) {
            return new CellFilterCreditListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_filter_credit_list is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFILTERCUISINES: {
          if ("layout/cell_filter_cuisines_0".equals(tag)) {
            return new CellFilterCuisinesBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_filter_cuisines is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFILTERHEADER: {
          if ("layout/cell_filter_header_0".equals(tag)) {
            return new CellFilterHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_filter_header is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFILTERHEALTHY: {
          if ("layout/cell_filter_healthy_0".equals(tag)) {
            return new CellFilterHealthyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_filter_healthy is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFILTERPREVIOUSRESULT: {
          if ("layout/cell_filter_previous_result_0".equals(tag)) {
            return new CellFilterPreviousResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_filter_previous_result is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFILTERRESTAURANTS: {
          if ("layout/cell_filter_restaurants_0".equals(tag)) {
            return new CellFilterRestaurantsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_filter_restaurants is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFILTERSEARCH: {
          if ("layout/cell_filter_search_0".equals(tag)) {
            return new CellFilterSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_filter_search is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFILTERSEARCHRESULT: {
          if ("layout/cell_filter_search_result_0".equals(tag)) {
            return new CellFilterSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_filter_search_result is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFILTERSHARINGCOWORKERS: {
          if ("layout/cell_filter_sharing_coworkers_0".equals(tag)) {
            return new CellFilterSharingCoworkersBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_filter_sharing_coworkers is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFILTERSOLDOUT: {
          if ("layout/cell_filter_sold_out_0".equals(tag)) {
            return new CellFilterSoldOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_filter_sold_out is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFILTERVEGETERIAN: {
          if ("layout/cell_filter_vegeterian_0".equals(tag)) {
            return new CellFilterVegeterianBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_filter_vegeterian is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLFREEMEALDOT: {
          if ("layout/cell_free_meal_dot_0".equals(tag)) {
            return new CellFreeMealDotBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_free_meal_dot is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLGIFTAMEALPAGE: {
          if ("layout/cell_gift_a_meal_page_0".equals(tag)) {
            return new CellGiftAMealPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_gift_a_meal_page is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLINVITEFRIEND: {
          if ("layout/cell_invite_friend_0".equals(tag)) {
            return new CellInviteFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_invite_friend is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLINVITEWORKPAL: {
          if ("layout/cell_invite_workpal_0".equals(tag)) {
            return new CellInviteWorkpalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_invite_workpal is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLMEALADDRESS: {
          if ("layout/cell_meal_address_0".equals(tag)) {
            return new CellMealAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_meal_address is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLMEALDETAILS: {
          if ("layout/cell_meal_details_0".equals(tag)) {
            return new CellMealDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_meal_details is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLMEALEXTENDEND: {
          if ("layout/cell_meal_extendend_0".equals(tag)) {
            return new CellMealExtendendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_meal_extendend is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLMEALHEADER: {
          if ("layout/cell_meal_header_0".equals(tag)) {
            return new CellMealHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_meal_header is invalid. Received: ", tag));
        }
        // cell_meal_workpal (55) and cell_meal_workpal_title (56) are told apart the same way: the
        // R.layout key picks the case and the full tag must match it.
        case  LAYOUT_CELLMEALWORKPAL: {
          if ("layout/cell_meal_workpal_0".equals(tag)) {
            return new CellMealWorkpalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_meal_workpal is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLMEALWORKPALTITLE: {
          if ("layout/cell_meal_workpal_title_0".equals(tag)) {
            return new CellMealWorkpalTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_meal_workpal_title is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLORDERSDELIMITER: {
          if ("layout/cell_orders_delimiter_0".equals(tag)) {
            return new CellOrdersDelimiterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_orders_delimiter is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLOTHERMEALS: {
          if ("layout/cell_other_meals_0".equals(tag)) {
            return new CellOtherMealsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_other_meals is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLPACKAGINGREUSABLE: {
          if ("layout/cell_packaging_reusable_0".equals(tag)) {
            return new CellPackagingReusableBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_packaging_reusable is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLPACKAGINGSWITCH: {
          if ("layout/cell_packaging_switch_0".equals(tag)) {
            return new CellPackagingSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_packaging_switch is invalid. Received: ", tag));
        }
        // cell_reservation is 61 and built here. The similarly named cell_my_reservation (183) and
        // fragment_my_reservations (130) are built in the helpers.
        case  LAYOUT_CELLRESERVATION: {
          if ("layout/cell_reservation_0".equals(tag)) {
            return new CellReservationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_reservation is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLSAVING: {
          if ("layout/cell_saving_0".equals(tag)) {
            return new CellSavingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_saving is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLTUTORIALPAGE: {
          if ("layout/cell_tutorial_page_0".equals(tag)) {
            return new CellTutorialPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_tutorial_page is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLWORKPALFORLIST: {
          if ("layout/cell_workpal_for_list_0".equals(tag)) {
            return new CellWorkpalForListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_workpal_for_list is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLWORKPALFORLISTINVITE: {
          if ("layout/cell_workpal_for_list_invite_0".equals(tag)) {
            return new CellWorkpalForListInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_workpal_for_list_invite is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLWORKPALFORLISTREFER: {
          if ("layout/cell_workpal_for_list_refer_0".equals(tag)) {
            return new CellWorkpalForListReferBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_workpal_for_list_refer is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLWORKPALMATCH: {
          if ("layout/cell_workpal_match_0".equals(tag)) {
            return new CellWorkpalMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_workpal_match is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLWORKPALPREFERENCESSADDRESS: {
          if ("layout/cell_workpal_preferencess_address_0".equals(tag)) {
            return new CellWorkpalPreferencessAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_workpal_preferencess_address is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLWORKPALPREFERENCESSEMPTY: {
          if ("layout/cell_workpal_preferencess_empty_0".equals(tag)) {
            return new CellWorkpalPreferencessEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_workpal_preferencess_empty is invalid. Received: ", tag));
        }
        case  LAYOUT_CELLWORKSPACEADDRESS: {
          if ("layout/cell_workspace_address_0".equals(tag)) {
            return new CellWorkspaceAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_workspace_address is invalid. Received: ", tag));
        }
        // 71 is the last cell_ case built inline. The next number, 72, starts the dialog_ cases.
        case  LAYOUT_CELLWORKSPACECOMPANY: {
          if ("layout/cell_workspace_company_0".equals(tag)) {
            return new CellWorkspaceCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for cell_workspace_company is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGBORROWEDCREDITSPROBLEM: {
          if ("layout/dialog_borrowed_credits_problem_0".equals(tag)) {
            return new DialogBorrowedCreditsProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_borrowed_credits_problem is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGCHANGEPICKUPMETHOD: {
          if ("layout/dialog_change_pickup_method_0".equals(tag)) {
            return new DialogChangePickupMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_change_pickup_method is invalid. Received: ", tag));
        }
        // dialog_common_v2 is 74; its _bottom and _old variants follow as 75 and 76, and each has
        // its own exact tag.
        case  LAYOUT_DIALOGCOMMONV2: {
          if ("layout/dialog_common_v2_0".equals(tag)) {
            return new DialogCommonV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_common_v2 is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGCOMMONV2BOTTOM: {
          if ("layout/dialog_common_v2_bottom_0".equals(tag)) {
            return new DialogCommonV2BottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_common_v2_bottom is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGCOMMONV2OLD: {
          if ("layout/dialog_common_v2_old_0".equals(tag)) {
            return new DialogCommonV2OldBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_common_v2_old is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGDATEPICKER: {
          if ("layout/dialog_date_picker_0".equals(tag)) {
            return new DialogDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_date_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGDELIVERYADDRESS: {
          if ("layout/dialog_delivery_address_0".equals(tag)) {
            return new DialogDeliveryAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_delivery_address is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGFORGOTPASSWORD: {
          if ("layout/dialog_forgot_password_0".equals(tag)) {
            return new DialogForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_forgot_password is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGGREATMEALGUARANTEE: {
          if ("layout/dialog_great_meal_guarantee_0".equals(tag)) {
            return new DialogGreatMealGuaranteeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_great_meal_guarantee is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGHOLIDAYHOLD: {
          if ("layout/dialog_holiday_hold_0".equals(tag)) {
            return new DialogHolidayHoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_holiday_hold is invalid. Received: ", tag));
        }
        // dialog_inivite_workpals (82) and dialog_invite_raf (83) are separate cases. The expected
        // strings must be spelled exactly as in these literals, because equals compares them
        // character by character.
        case  LAYOUT_DIALOGINIVITEWORKPALS: {
          if ("layout/dialog_inivite_workpals_0".equals(tag)) {
            return new DialogIniviteWorkpalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_inivite_workpals is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGINVITERAF: {
          if ("layout/dialog_invite_raf_0".equals(tag)) {
            return new DialogInviteRafBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_invite_raf is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGMARKETREACTIVATIONHOLD: {
          if ("layout/dialog_market_reactivation_hold_0".equals(tag)) {
            return new DialogMarketReactivationHoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_market_reactivation_hold is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGMEALPAL: {
          if ("layout/dialog_mealpal_0".equals(tag)) {
            return new DialogMealpalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_mealpal is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGORDERNUMBER: {
          if ("layout/dialog_order_number_0".equals(tag)) {
            return new DialogOrderNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_order_number is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGPICKER: {
          if ("layout/dialog_picker_0".equals(tag)) {
            return new DialogPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGQUANTITYPICKER: {
          if ("layout/dialog_quantity_picker_0".equals(tag)) {
            return new DialogQuantityPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_quantity_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGRATEMEAL: {
          if ("layout/dialog_rate_meal_0".equals(tag)) {
            return new DialogRateMealBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_rate_meal is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGREUSABLE: {
          if ("layout/dialog_reusable_0".equals(tag)) {
            return new DialogReusableBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_reusable is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGSINGLEUSE: {
          if ("layout/dialog_single_use_0".equals(tag)) {
            return new DialogSingleUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_single_use is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGSOLDOUT: {
          if ("layout/dialog_sold_out_0".equals(tag)) {
            return new DialogSoldOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_sold_out is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGSUCCESSSCANCONTAINER: {
          if ("layout/dialog_success_scan_container_0".equals(tag)) {
            return new DialogSuccessScanContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_success_scan_container is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGTIMEPICKER: {
          if ("layout/dialog_time_picker_0".equals(tag)) {
            return new DialogTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_time_picker is invalid. Received: ", tag));
        }
        // dialog_tip is 95 and cell_cart_tip is 32. Their tags differ because each includes the
        // whole layout name.
        case  LAYOUT_DIALOGTIP: {
          if ("layout/dialog_tip_0".equals(tag)) {
            return new DialogTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_tip is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGTRIEALEND: {
          if ("layout/dialog_trieal_end_0".equals(tag)) {
            return new DialogTriealEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_trieal_end is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGWIPEDATA: {
          if ("layout/dialog_wipe_data_0".equals(tag)) {
            return new DialogWipeDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_wipe_data is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGWORKPALMATCH: {
          if ("layout/dialog_workpal_match_0".equals(tag)) {
            return new DialogWorkpalMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_workpal_match is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGWORKPALMEALS: {
          if ("layout/dialog_workpal_meals_0".equals(tag)) {
            return new DialogWorkpalMealsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_workpal_meals is invalid. Received: ", tag));
        }
        // 100 is the last inline case. Any higher number leaves this switch without a match and
        // goes to the group arithmetic below.
        case  LAYOUT_DIALOGWORKSPACEDETAILS: {
          if ("layout/dialog_workspace_details_0".equals(tag)) {
            return new DialogWorkspaceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.p("The tag for dialog_workspace_details is invalid. Received: ", tag));
        }
      }
      // Layouts past the first hundred are resolved in groups of fifty by the helpers above.
      int group = (localizedLayoutId - 1) / 50;
      // 101 to 150 give 2 and 151 to 192 give 3, so these two tests cover every number above 100
      // that the table holds. For example, 167 gives 166 / 50 = 3 and goes to the fourth-group
      // helper.
      if (group == 2) {
        return bindThirdLayoutGroup(component, view, localizedLayoutId, tag);
      }
      // Group 3 spans 151 to 200, but cases exist only up to 192, so a number from 193 to 200
      // would reach the helper and come back null.
      if (group == 3) {
        return bindFourthLayoutGroup(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the id is not in the table, when the group is 4 or higher (201 and up), or when
    // a helper returns null. No number from 1 to 100 gets here, because each inline case returns
    // or throws.
    return null;
  }

  /**
   * Overload for a layout whose views are passed as an array. It repeats the lookup and the
   * null-tag check on the first view only, then returns null whether or not the id was found, so
   * it never builds a binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before views[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-on-miss rule as the single-view overload, so an unknown
    // id skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of views[1] onward are never examined.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag fails here with the same RuntimeException as in
      // the single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload that does not throw ends here, including a known id whose
    // first view is tagged.
    return null;
  }
}
