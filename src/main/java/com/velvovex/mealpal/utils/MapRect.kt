package com.velvovex.mealpal.utils

import android.os.Parcel
import android.os.Parcelable

data class MapRect(val left: Double, val top: Double, val right: Double, val bottom: Double) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order left, top, right, bottom must match createFromParcel, or the coordinates
     * come back swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(left)
        out.writeDouble(top)
        out.writeDouble(right)
        out.writeDouble(bottom)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapRect> = object : Parcelable.Creator<MapRect> {
            override fun createFromParcel(source: Parcel): MapRect {
                return MapRect(
                    source.readDouble(),
                    source.readDouble(),
                    source.readDouble(),
                    source.readDouble()
                )
            }

            override fun newArray(size: Int): Array<MapRect?> {
                return arrayOfNulls(size)
            }
        }
    }
}
