package com.velvovex.mealpal.map

import com.google.android.gms.maps.model.LatLngBounds
import com.velvovex.mealpal.utils.MapRect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each visible bounds value to a map rectangle, or null when there are no bounds.
 */
class MapHelperSpecialInlinedMap3(
  private val upstream: Flow<LatLngBounds?>
) : Flow<MapRect?> {
  override suspend fun collect(collector: FlowCollector<MapRect?>) {
    // Null bounds pass through as null rather than ending or skipping the stream.
    upstream.collect(MapHelperSpecialInlinedMap3Collector(collector))
  }
}
