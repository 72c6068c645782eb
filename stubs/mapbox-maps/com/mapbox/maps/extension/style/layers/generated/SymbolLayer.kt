// Stand-in for the Mapbox Maps SDK, written from this app's calls: a symbol layer and its builder
// DSL; each setter stores its value under the style-spec property name.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

interface SymbolLayerDsl {
    fun iconImage(iconImage: String)
    fun iconImage(iconImage: Expression)
    fun iconIgnorePlacement(iconIgnorePlacement: Boolean)
    fun iconAllowOverlap(iconAllowOverlap: Boolean)
}

class SymbolLayer internal constructor(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    override fun iconImage(iconImage: String) {
        properties["icon-image"] = iconImage
    }

    override fun iconImage(iconImage: Expression) {
        properties["icon-image"] = iconImage
    }

    override fun iconIgnorePlacement(iconIgnorePlacement: Boolean) {
        properties["icon-ignore-placement"] = iconIgnorePlacement
    }

    override fun iconAllowOverlap(iconAllowOverlap: Boolean) {
        properties["icon-allow-overlap"] = iconAllowOverlap
    }

    fun iconSize(iconSize: Double) {
        properties["icon-size"] = iconSize
    }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
