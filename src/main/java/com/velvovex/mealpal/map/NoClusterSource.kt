/*
 * Singleton function object that turns off point clustering on any GeoJSON source builder it
 * configures.
 */
package com.velvovex.mealpal.map

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

internal object NoClusterSource : (GeoJsonSource.Builder) -> Unit {
    override fun invoke(builder: GeoJsonSource.Builder) {
        builder.cluster(false)
    }
}
