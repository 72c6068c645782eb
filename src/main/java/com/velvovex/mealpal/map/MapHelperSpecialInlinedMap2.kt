/*
 * Turns a flow of filters into a flow of selected product types, handing each upstream value to
 * MapHelperSpecialInlinedMap2Collector.
 */
package com.velvovex.mealpal.map

import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each filter to its selected product type.
 */
class MapHelperSpecialInlinedMap2(
  private val upstream: Flow<Filter>
) : Flow<ProductType> {
  override suspend fun collect(collector: FlowCollector<ProductType>) {
    // Every collect call starts a fresh upstream collection.
    upstream.collect(MapHelperSpecialInlinedMap2Collector(collector))
  }
}
