/*
 * Holds the map schedules for one date, product type and delivery mode.
 */
package com.velvovex.mealpal.meal

import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.model.MapSchedule

data class Schedule(
    val date: String,
    val productType: ProductType,
    val isDelivery: Boolean,
    val schedules: List<MapSchedule>
)
