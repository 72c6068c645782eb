// Stand-in for the Mapbox Maps SDK (bindgen), written from this app's calls: a generic value; only
// the null value is made.
package com.mapbox.bindgen

class Value private constructor() {
    companion object {
        fun nullValue() = Value()
    }
}
