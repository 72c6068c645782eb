package com.velvovex.mealpal.map

import com.velvovex.mealpal.domain.Filter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the current address coordinates of each filter, skipping filters without them.
 */
class MapHelperUpdateFirstAddressPosMapNotNullCollector(
  private val downstream: FlowCollector<Pair<Double, Double>>
) : FlowCollector<Filter> {
  override suspend fun emit(value: Filter) {
    // Latitude is checked first, but either null drops the filter; a pair is emitted only with
    // both.
    val lat = value.currentAddressLatitude ?: return
    val lng = value.currentAddressLongitude ?: return

    downstream.emit(Pair(lat, lng))
  }
}
