/*
 * Sealed states for spendable coupons; Error and Complete declare protected no-arg constructors
 * and expose read-only fields initialized to null.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.UserCouponsResponse

sealed class SpendableCouponState {
    class InProgress : SpendableCouponState()
    class Error protected constructor() : SpendableCouponState() {
        val t: Throwable? = null
    }

    class Complete protected constructor() : SpendableCouponState() {
        val coupons: List<UserCouponsResponse>? = null
    }
}
