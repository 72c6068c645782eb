package com.velvovex.mealpal.map

import com.velvovex.mealpal.domain.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each filter to its current address coordinates, skipping filters without them.
 */
class MapHelperSpecialInlinedMapNotNull1(
  private val upstream: Flow<Filter>
) : Flow<Pair<Double, Double>> {
  override suspend fun collect(collector: FlowCollector<Pair<Double, Double>>) {
    // Filters lacking either coordinate produce no emission, so downstream may see fewer values
    // than upstream.
    upstream.collect(MapHelperSpecialInlinedMapNotNull1Collector(collector))
  }
}
