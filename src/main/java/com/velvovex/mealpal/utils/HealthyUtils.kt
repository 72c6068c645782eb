/*
 * Reads feature flags from the cached lunch product's action list; each flag is false when that
 * product or its actions are absent.
 */
package com.velvovex.mealpal.utils

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.ProductType

object HealthyUtils {
    /**
     * Recomputed from the cache on every read, never stored.
     */
    val isHealthyFilterEnabled: Boolean
        get() = MPApp.app.identityManager.cache.productForType(ProductType.lunch)?.actions?.contains("healthy_filter_enabled") ?: false

    val isFitnessClassesEnabled: Boolean
        get() = MPApp.app.identityManager.cache.productForType(ProductType.lunch)?.actions?.contains("fitness_classes_enabled") ?: false
}
