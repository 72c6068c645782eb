// Stand-in for the Mapbox Maps SDK, written from this app's calls: typed source lookup on a style.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

inline fun <reified T> Style.getSourceAs(sourceId: String): T? = source(sourceId) as? T
