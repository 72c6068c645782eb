// Stand-in for the Mapbox Maps SDK, written from this app's calls: SDK-internal callback bodies that
// the app's merged callback classes name. There is no map provider or snapshotter behind the
// stand-in, so they do nothing.
package com.mapbox.maps

import com.mapbox.bindgen.Expected

object MapProvider {
    fun a(result: Expected<*, *>) = Unit
    fun c(result: Expected<*, *>) = Unit
}

interface MapSnapshotInterface

fun interface SnapshotCompleteCallback {
    fun run(result: Expected<String, MapSnapshotInterface>)
}

class Snapshotter {
    companion object {
        fun a(snapshotter: Snapshotter, result: Expected<String, MapSnapshotInterface>) = Unit
    }
}
