package com.velvovex.mealpal.map

import com.google.android.gms.maps.model.LatLngBounds
import com.velvovex.mealpal.utils.MapRect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a map rectangle built from each bounds value, or null when there are no bounds.
 */
class MapHelperSpecialInlinedMap3Collector(
  private val downstream: FlowCollector<MapRect?>
) : FlowCollector<LatLngBounds?> {
  override suspend fun emit(value: LatLngBounds?) {
    // west, top, east, bottom
    val rect = value?.let {
      // For southwest (lat 10, lng 20) and northeast (lat 30, lng 40), the rect is west 20, top
      // 30, east 40, bottom 10.
      MapRect(
        it.southwest.longitude,
        it.northeast.latitude,
        it.northeast.longitude,
        it.southwest.latitude
      )
    }
    downstream.emit(rect)
  }
}
