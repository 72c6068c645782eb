/*
 * Derives three boolean flags for a planner card. Two flags come from the first weekday product
 * whose kitchen is not closed; the third is whether the payment card manager reports an error for
 * the user. The no-argument constructor sets every flag to false. Equality, hashing and the string
 * form use only the three flags, so states built from different planners are equal when their
 * flags match.
 */
package com.velvovex.mealpal.manager

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.KitchenMode
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.domain.Planner
import com.velvovex.mealpal.domain.WeekdayProduct
import com.velvovex.mealpal.inject.component.DaggerAppComponent

/**
 * Payment and cancellation flags derived from a planner and its user.
 */
class PlannerCardState {

  val pendingCancellation: Boolean
  val canceledDueToFailedPayment: Boolean
  val lowRiskCardProcessingError: Boolean

  /**
   * Creates an instance with all flags set to false.
   */
  constructor() {
    pendingCancellation = false
    canceledDueToFailedPayment = false
    lowRiskCardProcessingError = false
  }

  constructor(planner: Planner, user: MealPalUser) {
    val plannerDays = planner.weekdays
    // Only the first product whose kitchen is not closed is checked, lunch before dinner.
    val pendingProduct: WeekdayProduct? = plannerDays?.asSequence()?.mapNotNull {
      // A day with a closed lunch and an open dinner yields its dinner; a day where both are
      // closed or null yields nothing and is skipped.
      it.lunch?.takeIf { p -> p.kitchenMode != KitchenMode.closed }
        ?: it.dinner?.takeIf { p -> p.kitchenMode != KitchenMode.closed }
    }?.firstOrNull()
    // This is false when weekdays is null, no open product exists, or the product's flag is null.
    pendingCancellation = pendingProduct?.borrowedReservationsPendingCancelation == true
    // This repeats the scan above, so it finds the same product.
    val failedPaymentProduct: WeekdayProduct? = plannerDays?.asSequence()?.mapNotNull {
      it.lunch?.takeIf { p -> p.kitchenMode != KitchenMode.closed }
        ?: it.dinner?.takeIf { p -> p.kitchenMode != KitchenMode.closed }
    }?.firstOrNull()
    canceledDueToFailedPayment = failedPaymentProduct?.reservationsCanceledDueToFailedPayment == true
    val paymentCardManager =
      (MPApp.Companion.appComponent() as DaggerAppComponent).paymentCardManagerProvider.get()
    lowRiskCardProcessingError = paymentCardManager.didGotError(user)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlannerCardState) return false
    if (pendingCancellation != other.pendingCancellation) return false
    if (canceledDueToFailedPayment != other.canceledDueToFailedPayment) return false
    return lowRiskCardProcessingError == other.lowRiskCardProcessingError
  }

  override fun hashCode(): Int {
    // Example: flags true, false, true give (1*31+0)*31+1 = 962.
    var result = if (pendingCancellation) 1 else 0
    result = result * 31 + (if (canceledDueToFailedPayment) 1 else 0)
    result = result * 31 + (if (lowRiskCardProcessingError) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "PlannerCardState(pendingCancellation=" + pendingCancellation +
      ", canceledDueToFailedPayment=" + canceledDueToFailedPayment +
      ", lowRiskCardProcessingError=" + lowRiskCardProcessingError + ")"
  }
}
