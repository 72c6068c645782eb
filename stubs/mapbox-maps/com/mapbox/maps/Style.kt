// Stand-in for the Mapbox Maps SDK, written from this app's calls: a loaded style holding the
// images, GeoJSON sources and layers that the style extension added; nothing is drawn.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.StyleExtensionImpl
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class Style internal constructor(styleExtension: StyleExtensionImpl) : StyleManagerInterface {

    internal val styleUri: String = styleExtension.styleUri
    internal val images: Map<String, Bitmap> = styleExtension.images.associate { it.imageId to it.bitmap }
    internal val sources: Map<String, GeoJsonSource> = styleExtension.sources.associateBy { it.sourceId }
    internal val layers: List<Layer> = styleExtension.layers.toList()

    @PublishedApi
    internal fun source(sourceId: String): GeoJsonSource? = sources[sourceId]

    /** The value last set on the layer under the style-spec name, e.g. "icon-size"; null if unset. */
    override fun getStyleLayerProperty(layerId: String, property: String): Any? =
        layers.firstOrNull { it.layerId == layerId }?.properties?.get(property)

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    companion object {
        const val MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11"
    }
}

interface StyleManagerInterface {
    fun getStyleLayerProperty(layerId: String, property: String): Any?
}
