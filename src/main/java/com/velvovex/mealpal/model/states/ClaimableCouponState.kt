/*
 * Models loading claimable coupons: in progress, an error with an optional throwable, or complete
 * with a non-null coupon list.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.UserCouponsResponse

sealed class ClaimableCouponState {
    class InProgress : ClaimableCouponState()
    class Error(val t: Throwable?) : ClaimableCouponState()
    class Complete(val coupons: List<UserCouponsResponse>) : ClaimableCouponState()
}
