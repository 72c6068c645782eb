/*
 * Hands the result of a Mapbox rendered-feature query back to a suspended coroutine, logging how
 * many features came back.
 */
package com.velvovex.mealpal.map

import com.mapbox.bindgen.Expected
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import com.velvovex.mealpal.utils.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CalcBoundsCallback(private val continuation: Continuation<List<QueriedFeature>?>) :
    QueryFeaturesCallback {
    override fun run(result: Expected<String, List<QueriedFeature>>) {
        Log.logDebug("MAP_SCHE","finish map request with ${result.value?.size} points")
        // A failed query carries no value, so the continuation resumes with null instead of
        // throwing. Kotlin allows a continuation to be resumed only once, so a second run call
        // would throw.
        continuation.resume(result.value)
    }
}
