package com.velvovex.mealpal.map

import com.velvovex.mealpal.domain.Filter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the current address coordinates of each filter, skipping filters without them.
 */
class MapHelperSpecialInlinedMapNotNull1Collector(
  private val downstream: FlowCollector<Pair<Double, Double>>
) : FlowCollector<Filter> {
  override suspend fun emit(value: Filter) {
    // Both coordinates must be present; if either is null, this filter is dropped without
    // emitting.
    val lat = value.currentAddressLatitude ?: return
    val lng = value.currentAddressLongitude ?: return

    downstream.emit(Pair(lat, lng))
  }
}
