// Stand-in for the Mapbox Maps SDK, written from this app's calls: a style layer that keeps the
// properties set on it under their style-spec names; nothing is drawn.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer internal constructor(internal val layerId: String, internal val sourceId: String) {
    internal val properties = HashMap<String, Any>()

    fun visibility(visibility: Visibility) {
        properties["visibility"] = visibility
    }
}

fun Style.getLayer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }

inline fun <reified T : Layer> Style.getLayerAs(layerId: String): T? = getLayer(layerId) as? T
