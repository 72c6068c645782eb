// Stand-in for the Mapbox Maps SDK, written from this app's calls: the expression DSL functions used.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

/** Reads the feature property [key]. */
fun get(key: String): Expression = Expression("[\"get\",\"$key\"]")
