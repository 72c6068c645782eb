// Stand-in for the Mapbox Maps SDK (legacy names), written from this app's calls: the app only
// passes a projection along, so it has no members.
package com.mapbox.mapboxsdk.maps

class Projection
