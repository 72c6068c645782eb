package com.velvovex.mealpal.map

import com.velvovex.mealpal.model.SearchPlace
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the position of each search place as a latitude/longitude pair, or null when there is none.
 */
class MapHelperSpecialInlinedMap1Collector(
  private val downstream: FlowCollector<Pair<Double, Double>?>
) : FlowCollector<SearchPlace?> {
  override suspend fun emit(value: SearchPlace?) {
    // A place without a position emits null instead of being skipped, keeping one output per
    // input.
    val pair = value?.position?.let { Pair(it.latitude(), it.longitude()) }
    downstream.emit(pair)
  }
}
