/*
 * Handles one navigation event from the main view model: it shows the rate-meal dialog only while
 * none is pending and marks it pending, or shows an error snackbar on the root layout.
 */
package com.velvovex.mealpal.activity

import com.velvovex.mealpal.viewmodel.ButterflyMainViewModel

internal suspend fun ButterflyMainActivity.processEvent(event: ButterflyMainViewModel.Navigation) {
    when (event) {
        is ButterflyMainViewModel.Navigation.ShowRateMeal -> {
            if (!rateMealManager.isPending) {
                rateMealManager.isPending = true
                RateMealDialog.start(this@processEvent, event.unratedReservations)
            }
        }
        is ButterflyMainViewModel.Navigation.ShowError -> {
            errorHandler.showThrowableSnackbar(binding.rootLayout, event.error)
        }
    }
}
