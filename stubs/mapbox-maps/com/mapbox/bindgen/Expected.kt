// Stand-in for the Mapbox Maps SDK (bindgen), written from this app's calls: a result holding
// a value (null on a failed query).
package com.mapbox.bindgen

class Expected<E, V>(val value: V?)
