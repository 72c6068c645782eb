// Stand-in for the Mapbox Maps SDK (legacy names), written from this app's calls: a position.
package com.mapbox.mapboxsdk.geometry

class LatLng(val latitude: Double, val longitude: Double)
