/*
 * Switches the menu adapter to currency display once a completed coupon list holds a coupon whose
 * discount unit contains "meal", then redraws the current schedules.
 */
package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.model.states.SpendableCouponState

internal class CouponStateObserver(private val receiver: MapFragment) : suspend (SpendableCouponState?) -> Unit {

  override suspend fun invoke(state: SpendableCouponState?) {
    when (state) {
      is SpendableCouponState.Complete -> {
        if (state.coupons.orEmpty().any { coupon -> coupon.discountUnit.orEmpty().contains("meal") }) {
          receiver.menuAdapter?.run {
            // Checking the flag first means later matching emissions skip the redraw.
            if (!useCurrency) {
              useCurrency = true
              update(schedules, true)
            }
          }
        }
      }
      is SpendableCouponState.Error -> {}
      is SpendableCouponState.InProgress -> {}
      // Other states and null leave the adapter unchanged.
      null -> {}
    }
  }
}
