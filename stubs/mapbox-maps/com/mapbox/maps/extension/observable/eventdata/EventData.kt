// Stand-in for the Mapbox Maps SDK, written from this app's calls: the map event payloads (the app
// reads none of their fields).
package com.mapbox.maps.extension.observable.eventdata

class CameraChangedEventData

class MapIdleEventData

class MapLoadingErrorEventData
