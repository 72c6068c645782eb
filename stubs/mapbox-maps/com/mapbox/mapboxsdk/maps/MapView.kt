// Stand-in for the Mapbox Maps SDK (legacy names), written from this app's calls: a plain
// FrameLayout that draws nothing; it has no map, so it saves and restores no state.
package com.mapbox.mapboxsdk.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun onCreate(savedInstanceState: Bundle?) = Unit
    fun onSaveInstanceState(outState: Bundle) = Unit
    fun onLowMemory() = Unit
}
