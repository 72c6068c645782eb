/*
 * Configures a symbol layer so each feature's icon comes from its poi property and ignores
 * placement collisions.
 */
package com.velvovex.mealpal.map

import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl

internal class SymbolLayerConfig(private val layer: MapHelper.Layer) :
    (SymbolLayerDsl) -> Unit {
    override fun invoke(dsl: SymbolLayerDsl) {
        dsl.iconImage("{poi}")
        dsl.iconIgnorePlacement(true)
        // If the layer has no visibility setting, icon overlap keeps its default.
        val visible = layer.visible ?: return
        dsl.iconAllowOverlap(visible)
    }
}
