/*
 * Handles schedule loading states: available schedules rebind the recenter button, while errors
 * are either logged quietly or shown to the user.
 */
package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.isIgnorableApiError
import com.velvovex.mealpal.viewmodel.MenuViewModel.State

internal class SchedulesStateObserver(private val receiver: MapFragment) : suspend (State) -> Unit {

  override suspend fun invoke(state: State) {
    when (state) {
      is State.SchedulesAvailable -> {
        receiver.bindRecenterButton()
      }
      is State.Error -> {
        // Null pointer errors and ignorable API errors go only to crash reporting. Any other error
        // goes to the app error handler with a no-op callback.
        if (state.throwable is NullPointerException ||
          isIgnorableApiError(state.throwable, null)
        ) {
          CrashlyticsWrapper.recordError(state.throwable)
        } else {
          MPApp.getOrBuildAppComponent()
            .getErrorHandler()
            .showError(receiver.requireActivity(), state.throwable) { _, _ -> }
        }
      }
      is State.InProgress -> {}
    }
  }
}
