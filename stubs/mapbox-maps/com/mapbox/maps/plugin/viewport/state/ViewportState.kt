// Stand-in for the Mapbox Maps SDK, written from this app's calls: a viewport state (a type only).
package com.mapbox.maps.plugin.viewport.state

interface ViewportState
