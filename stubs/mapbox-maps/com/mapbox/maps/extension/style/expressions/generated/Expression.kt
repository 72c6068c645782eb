// Stand-in for the Mapbox Maps SDK, written from this app's calls: a style expression kept as its
// JSON text.
package com.mapbox.maps.extension.style.expressions.generated

class Expression internal constructor(private val json: String) {
    override fun toString() = json
}
