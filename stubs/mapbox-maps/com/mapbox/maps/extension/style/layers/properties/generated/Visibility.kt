// Stand-in for the Mapbox Maps SDK, written from this app's calls: the layer visibility value.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class Visibility {
    NONE
}
