// Stand-in for the Mapbox Maps SDK, written from this app's calls: the style description that
// MapboxMap.loadStyle turns into a Style.
package com.mapbox.maps.extension.style

import com.mapbox.maps.extension.style.image.ImageExtensionImpl
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class StyleExtensionImpl private constructor(
    internal val styleUri: String,
    internal val images: List<ImageExtensionImpl>,
    internal val sources: List<GeoJsonSource>,
    internal val layers: List<Layer>
) {
    class Builder internal constructor(private val styleUri: String) {
        private val images = mutableListOf<ImageExtensionImpl>()
        private val sources = mutableListOf<GeoJsonSource>()
        private val layers = mutableListOf<Layer>()

        fun addImage(image: ImageExtensionImpl) {
            images.add(image)
        }

        fun addSource(source: GeoJsonSource) {
            sources.add(source)
        }

        /** Layers keep the order they are added in. */
        fun addLayer(layer: Layer) {
            layers.add(layer)
        }

        internal fun build() = StyleExtensionImpl(styleUri, images, sources, layers)
    }
}

fun style(styleUri: String, block: StyleExtensionImpl.Builder.() -> Unit): StyleExtensionImpl =
    StyleExtensionImpl.Builder(styleUri).apply(block).build()
