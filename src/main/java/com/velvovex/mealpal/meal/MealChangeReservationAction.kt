/*
 * A callback that calls changeReservation on the view model directly, without starting a
 * coroutine.
 */
package com.velvovex.mealpal.meal

class MealChangeReservationAction(private val viewModel: MealViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.changeReservation()
    }

}
