// Stand-in for the Mapbox Maps SDK (legacy names), written from this app's calls: a camera target
// and zoom, parcelable so that it can be read from a Bundle.
package com.mapbox.mapboxsdk.camera

import android.os.Parcel
import android.os.Parcelable
import com.mapbox.mapboxsdk.geometry.LatLng

class CameraPosition(val target: LatLng, val zoom: Double) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(target.latitude)
        dest.writeDouble(target.longitude)
        dest.writeDouble(zoom)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraPosition> {
            override fun createFromParcel(source: Parcel) =
                CameraPosition(LatLng(source.readDouble(), source.readDouble()), source.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<CameraPosition>(size)
        }
    }
}
