/*
 * Covers loading coupons (in progress, success with a list, or failure) and the result of claiming
 * one: claimed, rejected, error, or idle.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.UserCouponsResponse

sealed class CouponsState {
    class InProgress : CouponsState()
    class Success(val couponsResponse: List<UserCouponsResponse>) : CouponsState()
    class Failure : CouponsState()
    class Claimed : CouponsState()
    class Rejected : CouponsState()
    class ClaimError : CouponsState()
    class ClaimIdle : CouponsState()
}
