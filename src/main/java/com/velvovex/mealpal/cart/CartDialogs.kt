/*
 * Shows the cart's error and notice dialogs and turns a failed reservation into the next step of
 * the reservation flow. showErrorCode picks a dialog from the server error type. Most branches
 * show a message and return null, which stops the flow. The cycle, hold and no-credits branches
 * suspend until the user taps a button and return the error's renewal state. The trial-end branch
 * can restart the reservation after payment. The current user's spending strategy decides between
 * meals and credits wording, and missing date metadata falls back to the general error.
 */
package com.velvovex.mealpal.cart

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ActivityPaymentDetails
import com.velvovex.mealpal.api.response.ApiReservationResponse
import com.velvovex.mealpal.changereservation.cases.MakeReservationCase
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.dialog.Dialogs
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.domain.KitchenTimeConfiguration
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.SpendingStrategy
import com.velvovex.mealpal.domain.TimeConfiguration
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.ValidationUtils
import com.velvovex.mealpal.utils.boldAll
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Stateless holder of dialog helpers. Each call reads the app-wide user, preferences and filter
 * state when it runs.
 */
object CartDialogs {

  /**
   * Suspends for as long as CommonDialogV2.show does. The tap it reports is ignored, so every
   * outcome just returns. requireActivity throws if the fragment is not attached to an activity.
   */
  suspend fun showErrorMessage(fragment: Fragment, @StringRes messageId: Int) {
    with(fragment.requireActivity()) {
      CommonDialogV2.show(
          activity = this,
          icon = ContextCompat.getDrawable(this, R.drawable.ic_general_error),
          subtitle = getString(messageId),
          topButton = CommonDialogV2.textButton(CommonDialogV2.ButtonType.Red, getString(R.string.ok))
      )
    }
  }

  /**
   * Not a suspend function, so it returns as soon as the dialog is queued on the parent fragment
   * manager. The click listener does nothing, so dismissal has no follow-up.
   */
  fun showDefaultError(fragment: Fragment) {
        Dialogs.showGeneralError(fragment.requireContext(), { _, _ -> }, "")
      .show(fragment.parentFragmentManager, MealPalDialog::class.simpleName)
  }

  /**
   * Uses fragment.activity rather than requireActivity. A detached fragment therefore shows
   * nothing and returns at once. isDelivery only switches the subtitle between the delivery and
   * pickup notices.
   */
  suspend fun haveToChooseTimeDialog(fragment: Fragment, isDelivery: Boolean) {
    fragment.activity?.let { activity ->
      CommonDialogV2.show(
          activity = activity,
          icon = ContextCompat.getDrawable(activity, R.drawable.ic_bowls),
          title = boldAll(activity.getString(R.string.oops)),
          subtitle = fragment.getString(if (isDelivery) R.string.time_cart_notice_delivery else R.string.time_cart_notice_pickup),
          topButton = CommonDialogV2.textButton(CommonDialogV2.ButtonType.Red, activity.getString(R.string.got_it))
      )
    }
  }

  /**
   * Maps a reservation error to a dialog and returns the state to continue with. Null means the
   * reservation flow ends here. A non-null state comes from e.toRenewal after a two-button dialog,
   * or from State.Initial after a paid trial end.
   */
  suspend fun showErrorCode(
      fragment: Fragment,
      e: MakeReservationCase.Result.Error
  ): MakeReservationCase.State? {
    val user: MealPalUser? = MPApp.currentUser()
    // True only when a user is signed in and their strategy for the error's product type is meals.
    // With no user this is false, so every branch below uses the credits wording.
    val monetization = user?.getSpendingStrategy(e.productType) == SpendingStrategy.meals
    // Resolved before the when, so a detached fragment throws here for every error type. That
    // includes branches that would otherwise only call showDefaultError.
    val activity: FragmentActivity = fragment.requireActivity()
    return when (e.error.type) {
      ApiReservationResponse.ErrorCode.KitchenClosed -> {
        // This tag must match the one passed to show at the end of this branch. Otherwise repeated
        // KitchenClosed errors would stack dialogs.
        val kitchenClosedDialog = fragment.parentFragmentManager.findFragmentByTag("MealPalDialog_KITCHEN_CLOSED")
        // Only show the dialog when it is not already on screen
        if (kitchenClosedDialog == null ||
            !kitchenClosedDialog.isVisible && !kitchenClosedDialog.isAdded && !kitchenClosedDialog.isResumed) {
          // The stored map is keyed by area: suburb products read the "sub" entry and all others
          // read "default". A missing map or entry leaves every time below null.
          val kitchenConfig: Map<String, KitchenTimeConfiguration>? =
              MPApp.app.sharedPrefsManager.recoverKitchenTimeConfiguration()
          val isSuburb: Boolean = ValidationUtils.isSuburbProduct(
              MPApp.app.identityManager,
              MPApp.app.filterManager
          )
          val kitchenTimeConfiguration: KitchenTimeConfiguration? = if (isSuburb)
            kitchenConfig?.get("sub")
          else
            kitchenConfig?.get("default")

          // The selected product in the filter decides between the lunch and dinner window. Any
          // product other than lunch reads the dinner times.
          val orderConfig: TimeConfiguration? = if (MPApp.app.filterManager.filterFlow.value.selectedProduct == ProductType.lunch)
            kitchenTimeConfiguration?.lunch
          else
            kitchenTimeConfiguration?.dinner

          // Stored times are 24-hour "HH:mm" strings, parsed with a fixed US locale so device
          // settings cannot change parsing. They are then shown in the format for the user's
          // country.
          val fromFormat = SimpleDateFormat("HH:mm", Locale.US)
          val timeFormat = Localization.getTimeFormatForCountry(
              MPApp.currentUser()?.city?.countryCode
          )
          // Any failure inside runCatching yields null: a null config or time (via !!), a null
          // parse, or a ParseException. For example, when orderConfig is null, both openTime and
          // closeTime are null and orEmpty leaves those description slots blank.
          val openTime = runCatching { timeFormat.format(fromFormat.parse(orderConfig?.openTime!!)!!) }.getOrNull()
          val closeTime = runCatching { timeFormat.format(fromFormat.parse(orderConfig?.closeTime!!)!!) }.getOrNull()
          // The raw product type string feeds the description twice: once with its first character
          // upper-cased and once unchanged. For example, "lunch" becomes "Lunch" and "lunch".
          val productName = MPApp.app
              .filterManager
              .filterFlow
              .value
              .selectedProduct
              .type
          MealPalDialog.create(
              R.drawable.ic_bowls,
              MPApp.app.getString(R.string.kitchen_closed_error_title),
              MPApp.app.getString(
                  R.string.kitchen_closed_error_description,
                  productName.substring(0, 1).uppercase(Locale.getDefault()) + productName.substring(1),
                  productName,
                  openTime.orEmpty(),
                  closeTime.orEmpty()
              ),
              MealPalDialog.Button(
                  MealPalDialog.ButtonType.FILLED,
                  MealPalDialog.ButtonPosition.RIGHT,
                  MPApp.app.getString(R.string.got_it),
                  { _, _ -> }
              ),
              null
          ).show(fragment.parentFragmentManager, "MealPalDialog_KITCHEN_CLOSED");
        }
        // Returns null whether or not the dialog was shown, so a duplicate error only ends the
        // flow.
        null
      }

      ApiReservationResponse.ErrorCode.Common -> {
        // Generic server failure: shows the shared error dialog without waiting for it and stops
        // the flow.
        showDefaultError(fragment)
        null
      }

      ApiReservationResponse.ErrorCode.MultipleReservation -> {
        // Unlike the branches below, this uses fragment.activity, so a missing activity skips the
        // dialog and still returns null.
        fragment.activity?.let { activity ->
          CommonDialogV2.show(
              activity = activity,
              icon = ContextCompat.getDrawable(activity, R.drawable.ic_bowls),
              title = boldAll(activity.getString(R.string.oops)),
              subtitle = fragment.getString(R.string.multiple_delivery_reservation_title),
              topButton = CommonDialogV2.textButton(CommonDialogV2.ButtonType.Red, activity.getString(R.string.got_it))
          )
        }
        null
      }
      // The subscription is set to cancel; the top button continues with a renewal.
      ApiReservationResponse.ErrorCode.CycleEndAndNoMoney -> {
        // Both formatted dates come from the error's metadata and fill the title placeholders. If
        // either is missing, the branch shows the general error instead of a half-filled message.
        val cancelationDate = e.error.metadata?.get("formatted_cancelation_date")
        val reservationDate = e.error.metadata?.get("formatted_reservation_date")
        if (cancelationDate == null || reservationDate == null) {
          showDefaultError(fragment)
          null
        } else {
          // The view event is logged before the dialog suspends. It records the SET_TO_CANCEL
          // location and this error's key.
          LogTag.CycleRenewal.View(LogTag.CycleRenewalWhere.SET_TO_CANCEL, ApiReservationResponse.ErrorCode.CycleEndAndNoMoney.key)
          // Suspends until the bottom-style dialog is dismissed and returns which Tap ended it.
          // The title and subtitle switch between meals and credits wording on monetization.
          val button = CommonDialogV2.show(
              activity = activity,
              icon = ContextCompat.getDrawable(activity, R.drawable.ic_pickup_warning),
              title = if(monetization)
                boldAll(activity.getString(R.string.Cycle_end__and_no_money_title_meals, cancelationDate, reservationDate))
              else
                boldAll(activity.getString(R.string.Cycle_end__and_no_money_title_credits, cancelationDate, reservationDate)),
              subtitle = if(monetization)
                activity.getString(R.string.Cycle_end__and_no_money_description_meals)
              else
                activity.getString(R.string.Cycle_end__and_no_money_description_credits),
              topButton = CommonDialogV2.textButton(
                  CommonDialogV2.ButtonType.Red,
                  activity.getString(R.string.Ok_reserve_meal).uppercase(Locale.ROOT)
              ),
              bottomButton = CommonDialogV2.textButton(
                  CommonDialogV2.ButtonType.Red,
                  activity.getString(R.string.Nevermind).uppercase(Locale.ROOT)
              ),
              style = CommonDialogV2.Style.Bottom
          )
          // Each of the three known taps logs its own click event. Any other Tap value logs
          // nothing.
          when (button) {
            CommonDialogV2.Tap.ButtonTop -> LogTag.CycleRenewal.ClickReserveMeal(LogTag.CycleRenewalWhere.SET_TO_CANCEL)
            CommonDialogV2.Tap.ButtonBottom -> LogTag.CycleRenewal.ClickNevermind(LogTag.CycleRenewalWhere.SET_TO_CANCEL)
            CommonDialogV2.Tap.Close -> LogTag.CycleRenewal.ClickX(LogTag.CycleRenewalWhere.SET_TO_CANCEL)
            else -> {}
          }
          // Only the top "reserve meal" button passes true. The bottom button, the close X and any
          // other outcome all pass false.
          e.toRenewal(button == CommonDialogV2.Tap.ButtonTop)
        }
      }

      // The cycle ends before the reservation date; the top button continues with a renewal.
      ApiReservationResponse.ErrorCode.CycleEnd -> {
        // Same metadata rule as the branch above: both dates are required or the general error is
        // shown.
        val cancelationDate = e.error.metadata?.get("formatted_cancelation_date")
        val reservationDate = e.error.metadata?.get("formatted_reservation_date")
        if (cancelationDate == null || reservationDate == null) {
          showDefaultError(fragment)
          null
        } else {
          // Logged under the same SET_TO_CANCEL location as CycleEndAndNoMoney, told apart only by
          // the error key. The title here is the same for meals and credits.
          LogTag.CycleRenewal.View(LogTag.CycleRenewalWhere.SET_TO_CANCEL, ApiReservationResponse.ErrorCode.CycleEnd.key)
          val button = CommonDialogV2.show(
              activity = activity,
              icon = ContextCompat.getDrawable(activity, R.drawable.ic_pickup_warning),
              title = boldAll(activity.getString(R.string.Cycle_end_title, cancelationDate, reservationDate)),
              subtitle = if(monetization)
                activity.getString(R.string.Cycle_end_description_meals)
              else
                activity.getString(R.string.Cycle_end_description_credits),
              topButton = CommonDialogV2.textButton(
                  CommonDialogV2.ButtonType.Red,
                  activity.getString(R.string.Ok_reserve_meal).uppercase(Locale.ROOT)
              ),
              bottomButton = CommonDialogV2.textButton(
                  CommonDialogV2.ButtonType.Red,
                  activity.getString(R.string.Nevermind).uppercase(Locale.ROOT)
              ),
              style = CommonDialogV2.Style.Bottom
          )
          when (button) {
            CommonDialogV2.Tap.ButtonTop -> LogTag.CycleRenewal.ClickReserveMeal(LogTag.CycleRenewalWhere.SET_TO_CANCEL)
            CommonDialogV2.Tap.ButtonBottom -> LogTag.CycleRenewal.ClickNevermind(LogTag.CycleRenewalWhere.SET_TO_CANCEL)
            CommonDialogV2.Tap.Close -> LogTag.CycleRenewal.ClickX(LogTag.CycleRenewalWhere.SET_TO_CANCEL)
            else -> {}
          }
          // True only for the top button, as in the other renewal branches.
          e.toRenewal(button == CommonDialogV2.Tap.ButtonTop)
        }
      }

      ApiReservationResponse.ErrorCode.CycleNoCreditsAndSetToCancel -> {
        // Only the cancellation date is needed here, so a missing reservation date does not
        // matter.
        val cancelationDate = e.error.metadata?.get("formatted_cancelation_date")
        if (cancelationDate == null) {
          showDefaultError(fragment)
          null
        } else {
          // Logged under LIMIT_REACHED with no error key, and the tap events below use the same
          // location.
          LogTag.CycleRenewal.View(LogTag.CycleRenewalWhere.LIMIT_REACHED, "")
          val button = CommonDialogV2.show(
              activity = activity,
              icon = ContextCompat.getDrawable(activity, R.drawable.ic_pickup_warning),
              title = if(monetization)
                boldAll(activity.getString(R.string.no_available_meal_credits_and_set_to_cancel_title_meals, cancelationDate))
              else
                boldAll(activity.getString(R.string.no_available_meal_credits_and_set_to_cancel_title_credits, cancelationDate)),
              subtitle = if(monetization)
                activity.getString(R.string.no_available_meal_credits_and_set_to_cancel_description_meals)
              else
                activity.getString(R.string.no_available_meal_credits_and_set_to_cancel_description_credits),
              topButton = CommonDialogV2.textButton(
                  CommonDialogV2.ButtonType.Red,
                  activity.getString(R.string.Ok_reserve_meal).uppercase(Locale.ROOT)
              ),
              bottomButton = CommonDialogV2.textButton(
                  CommonDialogV2.ButtonType.Red,
                  activity.getString(R.string.Nevermind).uppercase(Locale.ROOT)
              ),
              style = CommonDialogV2.Style.Bottom
          )
          when (button) {
            CommonDialogV2.Tap.ButtonTop -> LogTag.CycleRenewal.ClickReserveMeal(LogTag.CycleRenewalWhere.LIMIT_REACHED)
            CommonDialogV2.Tap.ButtonBottom -> LogTag.CycleRenewal.ClickNevermind(LogTag.CycleRenewalWhere.LIMIT_REACHED)
            CommonDialogV2.Tap.Close -> LogTag.CycleRenewal.ClickX(LogTag.CycleRenewalWhere.LIMIT_REACHED)
            else -> {}
          }
          // True only for the top button, as in the other renewal branches.
          e.toRenewal(button == CommonDialogV2.Tap.ButtonTop)
        }
      }

      // The subscription goes on hold before the reservation date.
      ApiReservationResponse.ErrorCode.SubscriptionOnHoldAndMustBeActive -> {
        // Hold and reservation dates both come from metadata. Either one missing falls back to the
        // general error.
        val holdDate = e.error.metadata?.get("formatted_hold_date")
        val reservationDate = e.error.metadata?.get("formatted_reservation_date")
        if (holdDate == null || reservationDate == null) {
          showDefaultError(fragment)
          null
        } else {
          // The view and the tap events in this branch use the UPCOMING_HOLD location, shared with
          // SubscriptionSetToHoldHasNoCredits.
          LogTag.CycleRenewal.View(LogTag.CycleRenewalWhere.UPCOMING_HOLD, ApiReservationResponse.ErrorCode.SubscriptionOnHoldAndMustBeActive.key)
          val button = CommonDialogV2.show(
              activity = activity,
              icon = ContextCompat.getDrawable(activity, R.drawable.ic_pickup_warning),
              title = boldAll(activity.getString(R.string.Subscription_On_Hold_And_Must_Be_Active_title_meals, holdDate, reservationDate)),
              subtitle = activity.getString(if(monetization)R.string.Subscription_On_Hold_And_Must_Be_Active_desc_meals else R.string.Subscription_On_Hold_And_Must_Be_Active_desc_credits),
              topButton = CommonDialogV2.textButton(
                  CommonDialogV2.ButtonType.Red,
                  activity.getString(R.string.Ok_reserve_meal).uppercase(Locale.ROOT)
              ),
              bottomButton = CommonDialogV2.textButton(
                  CommonDialogV2.ButtonType.Red,
                  activity.getString(R.string.Nevermind).uppercase(Locale.ROOT)
              ),
              style = CommonDialogV2.Style.Bottom
          )
          when (button) {
            CommonDialogV2.Tap.ButtonTop -> LogTag.CycleRenewal.ClickReserveMeal(LogTag.CycleRenewalWhere.UPCOMING_HOLD)
            CommonDialogV2.Tap.ButtonBottom -> LogTag.CycleRenewal.ClickNevermind(LogTag.CycleRenewalWhere.UPCOMING_HOLD)
            CommonDialogV2.Tap.Close -> LogTag.CycleRenewal.ClickX(LogTag.CycleRenewalWhere.UPCOMING_HOLD)
            else -> {}
          }
          // True only for the top button, as in the other renewal branches.
          e.toRenewal(button == CommonDialogV2.Tap.ButtonTop)
        }
      }
      // The subscription is set to go on hold and the user has no credits left.
      ApiReservationResponse.ErrorCode.SubscriptionSetToHoldHasNoCredits -> {
        // Only the hold date is required, and it is the single title argument.
        val holdDate = e.error.metadata?.get("formatted_hold_date")
        if (holdDate == null) {
          showDefaultError(fragment)
          null
        } else {
          // Same UPCOMING_HOLD location as the previous branch, told apart by this error's key.
          LogTag.CycleRenewal.View(LogTag.CycleRenewalWhere.UPCOMING_HOLD, ApiReservationResponse.ErrorCode.SubscriptionSetToHoldHasNoCredits.key)
          val button = CommonDialogV2.show(
              activity = activity,
              icon = ContextCompat.getDrawable(activity, R.drawable.ic_pickup_warning),
              title = if(monetization)
                boldAll(activity.getString(R.string.Subscription_Set_To_Hold_Has_No_Credits_title_meals, holdDate))
              else
                boldAll(activity.getString(R.string.Subscription_Set_To_Hold_Has_No_Credits_title_credits, holdDate)),
              subtitle = if(monetization)
                activity.getString(R.string.Subscription_On_Hold_And_Must_Be_Active_desc_credits_desc_meals)
              else
                activity.getString(R.string.Subscription_On_Hold_And_Must_Be_Active_desc_credits_desc_credits),
              topButton = CommonDialogV2.textButton(
                  CommonDialogV2.ButtonType.Red,
                  activity.getString(R.string.Ok_reserve_meal).uppercase(Locale.ROOT)
              ),
              bottomButton = CommonDialogV2.textButton(
                  CommonDialogV2.ButtonType.Red,
                  activity.getString(R.string.Nevermind).uppercase(Locale.ROOT)
              ),
              style = CommonDialogV2.Style.Bottom
          )
          when (button) {
            CommonDialogV2.Tap.ButtonTop -> LogTag.CycleRenewal.ClickReserveMeal(LogTag.CycleRenewalWhere.UPCOMING_HOLD)
            CommonDialogV2.Tap.ButtonBottom -> LogTag.CycleRenewal.ClickNevermind(LogTag.CycleRenewalWhere.UPCOMING_HOLD)
            CommonDialogV2.Tap.Close -> LogTag.CycleRenewal.ClickX(LogTag.CycleRenewalWhere.UPCOMING_HOLD)
            else -> {}
          }
          // True only for the top button, as in the other renewal branches.
          e.toRenewal(button == CommonDialogV2.Tap.ButtonTop)
        }
      }

      ApiReservationResponse.ErrorCode.MealSoldOut -> {
        // Waits for the single-button message to close, then ends the flow.
        showErrorMessage(fragment, R.string.cart_error_meal_sold_out)
        null
      }

      // Both pickup-time errors share one message.
      ApiReservationResponse.ErrorCode.InvalidPickupTime,
      ApiReservationResponse.ErrorCode.OutsidePickupTime -> {
        showErrorMessage(fragment, R.string.cart_error_pickup_time_invalid)
        null
      }

      // Needs no metadata and logs no view or click events. The user's choice still decides the
      // renewal flag.
      ApiReservationResponse.ErrorCode.NoCredits -> {
        val button = CommonDialogV2.show(
            activity = activity,
            icon = ContextCompat.getDrawable(activity, R.drawable.ic_pickup_warning),
            title = if(monetization)
              boldAll(activity.getString(R.string.No_credits_title_meals))
            else
              boldAll(activity.getString(R.string.No_credits_title_credits)),
            subtitle = if(monetization)
              activity.getString(R.string.No_credits_desc_meals)
            else
              activity.getString(R.string.No_credits_desc_credits),
            topButton = CommonDialogV2.textButton(
                CommonDialogV2.ButtonType.Red,
                activity.getString(R.string.Ok_reserve_meal).uppercase(Locale.ROOT)
            ),
            bottomButton = CommonDialogV2.textButton(
                CommonDialogV2.ButtonType.Red,
                activity.getString(R.string.Nevermind).uppercase(Locale.ROOT)
            ),
            style = CommonDialogV2.Style.Bottom
        )
        // Top button gives true; the bottom button and close give false.
        e.toRenewal(button == CommonDialogV2.Tap.ButtonTop)
      }

      // Both delivery coverage errors share one message.
      ApiReservationResponse.ErrorCode.DeliveryOutside,
      ApiReservationResponse.ErrorCode.DeliveryInvalidPostCode -> {
        showErrorMessage(fragment, R.string.cart_error_delivery_outside_coverage)
        null
      }

      ApiReservationResponse.ErrorCode.EndTrialPlan -> {
        // The trial's next plan is read from the cycle of the product selected in the filter. This
        // is not necessarily e.productType.
        val product = MPApp.app.filterManager.filterFlow.value.selectedProduct
        val meta = MPApp.app.identityManager.getCycle(product)
        val nextPlan = meta?.nextPlan
        if (nextPlan != null) {
          // The dialog needs a plan, so without a next plan the branch falls through to the
          // general error.
          val f = TrialEndDialog()
          // Suspends until the trial end dialog reports the user's choice
          val pass = suspendCoroutine<Boolean> { continuation ->
            f.plan = nextPlan
            f.callback = { continuation.resume(it) }
            f.show(activity.supportFragmentManager, TrialEndDialog::class.simpleName)
          }
          // A false choice ends the flow without opening payment details.
          if (pass) {
            // Only a true result from the payment screen restarts the reservation. It restarts as
            // Initial, carrying the error's renewable flag and orders; an unpaid result ends the
            // flow.
            val paid = ActivityPaymentDetails.show(activity, product)
            if (paid) MakeReservationCase.State.Initial(e.renewable, e.orders) else null
          } else null
        } else {
          // No next plan means no trial offer can be shown.
          showDefaultError(fragment)
          null
        }
      }

      else -> {
        // Any error type not matched above gets the general error and ends the flow.
        showDefaultError(fragment)
        null
      }
    }
  }
}
