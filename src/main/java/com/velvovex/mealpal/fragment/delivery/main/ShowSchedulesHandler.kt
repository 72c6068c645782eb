/*
 * Passes the cropped schedules of each emitted event to the fragment's carousel update.
 */
package com.velvovex.mealpal.fragment.delivery.main

import com.velvovex.mealpal.viewmodel.MenuViewModel.Schedules

internal class ShowSchedulesHandler(private val receiver: MapFragment) : suspend (Schedules) -> Unit {

  override suspend fun invoke(event: Schedules) {
    receiver.updateCarousel(event.cropped)
  }
}
