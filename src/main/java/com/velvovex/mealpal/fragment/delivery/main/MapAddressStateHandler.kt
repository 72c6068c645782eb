/*
 * On a resolved current address with no saved map state, centres the camera on the saved address
 * that matches the filter's city at the last zoom. Every non-null state then schedules the 200 ms
 * map reveal.
 */
package com.velvovex.mealpal.fragment.delivery.main

import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.map.MapHelper
import com.velvovex.mealpal.model.states.MapAddressState
import kotlinx.coroutines.launch

internal fun MapFragment.handleMapAddressState(state: MapAddressState?) {
  if (state == null) return

  // When a saved map state exists, the camera is left where it is.
  if (savedMapState == null) {
    when (state) {
      is MapAddressState.ResolvedCurrent -> {
        val scheduleSelected = menuViewModel.selectedScheduleIdState.value != null
        val addresses = MPApp.instance.identityManager.mapAddresses.value
        val cityId = MPApp.instance.filterManager.filterFlow.value.cityId
        val address = addresses?.firstOrNull { it.cityId == cityId }
        // A selected schedule keeps the camera off the address, and so does having no saved
        // address in the current city.
        if (address != null && !scheduleSelected) {
          mapHelper.moveCamera(
            lat = address.lat,
            lon = address.long,
            zoom = MapHelper.lastZoom,
          )
          bindRecenterButton()
        }
      }
      is MapAddressState.Created,
      is MapAddressState.Updated,
      is MapAddressState.Fetched,
      is MapAddressState.Deleted,
      is MapAddressState.InProgress,
      is MapAddressState.Error,
      -> Unit
    }
  }

  lifecycleScope.launch { showMapAfterAddressResolved() }
}
