package com.velvovex.mealpal.map

import com.velvovex.mealpal.model.SearchPlace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each search place to its position as a latitude/longitude pair, or null when there is none.
 */
class MapHelperSpecialInlinedMap1(
  private val upstream: Flow<SearchPlace?>
) : Flow<Pair<Double, Double>?> {
  override suspend fun collect(collector: FlowCollector<Pair<Double, Double>?>) {
    // Each collect call wraps the downstream collector anew, so every collection runs the upstream
    // flow again.
    upstream.collect(MapHelperSpecialInlinedMap1Collector(collector))
  }
}
