// Stand-in for the Mapbox Maps SDK, written from this app's calls: a GeoJSON source that keeps the
// features last set on it.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection

class GeoJsonSource private constructor(builder: Builder) {
    internal val sourceId = builder.sourceId
    internal var features: List<Feature> = emptyList()
        private set

    /** Replaces all features; a collection without features empties the source. */
    fun featureCollection(value: FeatureCollection) {
        features = value.features().orEmpty()
    }

    /** Replaces all features with this one. */
    fun feature(value: Feature) {
        features = listOf(value)
    }

    class Builder internal constructor(internal val sourceId: String) {
        /** Clustering draws nothing here, so the flag is not kept. */
        fun cluster(value: Boolean) {
        }

        internal fun build() = GeoJsonSource(this)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
