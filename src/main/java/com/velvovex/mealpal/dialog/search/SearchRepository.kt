/*
 * Builds a Mapbox geocoding request on the IO dispatcher from app-wide settings and wraps it in a
 * Flowable. The request is limited to the current user's country and to three autocomplete results
 * of several place types. It is biased toward a city location when that location's coordinates
 * parse.
 */
package com.velvovex.mealpal.dialog.search

import com.mapbox.api.geocoding.v5.MapboxGeocoding
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.a_2
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.model.SearchPlace
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchRepository : SearchApi {
    override suspend fun performSearch(query: String): Flowable<List<SearchPlace>> {
        return withContext(Dispatchers.IO) {
            println("Search for $query")
            MPApp.instance.run {
                val mapboxGeocoding = MapboxGeocoding.builder()
                mapboxGeocoding.accessToken(getString(R.string.mapbox_maps_key))
                // The builder's default base URL stays in place unless FilterManager supplies one.
                FilterManager.geocodingBaseUrl?.let { mapboxGeocoding.baseUrl(it) }
                mapboxGeocoding.country(identityManager.currentUser?.city?.countryCodeAlphaTwo)
                mapboxGeocoding.limit(3)
                mapboxGeocoding.query(query)
                mapboxGeocoding.autocomplete(true)
                mapboxGeocoding.geocodingTypes("address", "place", "poi", "postcode", "neighborhood", "poi.landmark")
                // Proximity is set only when both strings parse as doubles. For example, latitude
                // "1.3" and longitude "103.8" give Point.fromLngLat(103.8, 1.3), with longitude
                // first.
                a_2.i()?.city?.run {
                    latitude?.toDoubleOrNull()?.let { latitude ->
                        longitude?.toDoubleOrNull()?.let { longitude ->
                            mapboxGeocoding.proximity(
                                Point.fromLngLat(longitude, latitude)
                            )
                        }
                    }

                }
                val geocoding = mapboxGeocoding.build()
                // No request is sent until subscription, and each subscriber enqueues its own
                // call. LATEST keeps only the newest list if the consumer lags behind.
                Flowable.create({ emitter ->
                    geocoding.enqueueCall(SearchObservableCallback(emitter))
                }, BackpressureStrategy.LATEST)
            }
        }
    }
}
