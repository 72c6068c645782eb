package com.velvovex.mealpal.cart

import android.content.Context
import androidx.lifecycle.ViewModel
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.Filter

/**
 * Decides where the cart sends the user next.
 */
class CartRoutingViewModel : ViewModel() {

    enum class CartRoutingResult {
        FIND_MEALS
    }

    companion object {
        /**
         * Finding meals opens the menu tab; the caller has already handed the filter to show to the
         * home entry, so the action itself carries no arguments.
         */
        fun getActionId(context: Context, filterState: Filter, result: CartRoutingResult): Int =
            when (result) {
                CartRoutingResult.FIND_MEALS -> R.id.navigation_menu
            }
    }
}
