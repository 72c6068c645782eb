/*
 * Forwards the selected product of every incoming filter downstream, one emission per filter.
 */
package com.velvovex.mealpal.map

import com.velvovex.mealpal.domain.Filter
import com.velvovex.mealpal.domain.ProductType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the selected product type of each filter.
 */
class MapHelperSpecialInlinedMap2Collector(
  private val downstream: FlowCollector<ProductType>
) : FlowCollector<Filter> {
  override suspend fun emit(value: Filter) {
    // Suspends until the downstream collector returns.
    downstream.emit(value.selectedProduct)
  }
}
