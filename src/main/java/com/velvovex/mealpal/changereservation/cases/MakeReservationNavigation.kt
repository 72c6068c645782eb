/*
 * Turns each reservation Result into a UI action on the fragment and returns the next state, if
 * any. Only errors can continue the flow, through the state that CartDialogs.showErrorCode
 * returns, such as a renewal. Checkout, login and success all return null.
 */
package com.velvovex.mealpal.changereservation.cases

import android.content.Intent
import androidx.fragment.app.Fragment
import com.velvovex.mealpal.activity.CheckoutActivity
import com.velvovex.mealpal.activity.MarketplaceLoginActivity
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.cart.CartDialogs
import com.velvovex.mealpal.meal.MealFragment
import com.velvovex.mealpal.reserve.ReserveUtils

internal object MakeReservationNavigation {

    suspend fun navigate(fragment: Fragment, result: MakeReservationCase.Result): MakeReservationCase.State? =
        when (result) {
            is MakeReservationCase.Result.Error -> CartDialogs.showErrorCode(fragment, result)
            is MakeReservationCase.Result.MarketplaceCheckout -> {
                // The fragment starts this with request code 2, so the checkout result comes back
                // to the fragment's own onActivityResult.
                fragment.startActivityForResult(
                    CheckoutActivity.createIntent(
                        result.quantity, fragment.context, result.scheduleId, result.pickupTime
                    ), 2,
                )
                null
            }
            is MakeReservationCase.Result.MarketplaceLogin -> {
                // Only a MealFragment keeps the pending login result; other fragments start login
                // without it.
                if (fragment is MealFragment) {
                    fragment.marketplaceLogin = result
                }
                // This is started from the host activity with request code 1, so its result goes
                // to the activity rather than the fragment.
                fragment.requireActivity().startActivityForResult(
                    Intent(fragment.requireContext(), MarketplaceLoginActivity::class.java), 1,
                )
                null
            }
            is MakeReservationCase.Result.Response -> {
                // Shows the reserved confirmation for the new reservation's id, tagged with the
                // MEAL_RESERVED source location.
                ReserveUtils.showReserved(
                    fragment.requireActivity(), SourceAttributes.Location.MEAL_RESERVED, result.reservation.id
                )
                null
            }
        }
}
