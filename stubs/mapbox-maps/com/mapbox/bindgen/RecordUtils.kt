// Stand-in for the Mapbox Maps SDK (bindgen), written from this app's calls: text of a record field.
package com.mapbox.bindgen

object RecordUtils {
    fun fieldToString(value: Any?): String = value.toString()
}
