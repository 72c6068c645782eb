package com.velvovex.mealpal.map

import com.velvovex.mealpal.domain.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each filter to its current address coordinates, skipping filters without them.
 */
class MapHelperUpdateFirstAddressPosMapNotNull(
  private val upstream: Flow<Filter>
) : Flow<Pair<Double, Double>> {
  override suspend fun collect(collector: FlowCollector<Pair<Double, Double>>) {
    // Filters lacking a latitude or longitude are skipped, so this flow may emit nothing at all.
    upstream.collect(MapHelperUpdateFirstAddressPosMapNotNullCollector(collector))
  }
}
