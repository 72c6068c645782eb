/*
 * Builds a search result place from a Mapbox geocoding CarmenFeature and carries it between
 * components as a Parcelable. The feature constructor derives a short address, a comma-joined
 * context description, a two-value position and the named address parts from the feature's
 * contexts. writeToParcel and the Parcel constructor move the same thirteen fields in the same
 * order.
 */
package com.velvovex.mealpal.model

import android.os.Parcel
import android.os.Parcelable
import com.mapbox.api.geocoding.v5.models.CarmenContext
import com.mapbox.api.geocoding.v5.models.CarmenFeature
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import com.velvovex.mealpal.adapter.SearchResultsItem

open class SearchPlace : Parcelable, SearchResultsItem {
    var shortAddress: String? = null
    var shortAddressDescription: String? = null
    var text: String? = null
    var name: String? = null
    var placeId: String? = null
    var position: Point? = null
    var boundingBox: BoundingBox? = null
    var neighborhood: String? = null
    var locality: String? = null
    var postcode: String? = null
    var place: String? = null
    var region: String? = null
    var country: String? = null

    /**
     * A place without a name shows as an empty title.
     */
    override fun searchResultTitle(): String {
        return name ?: ""
    }

    /**
     * The write order must match the Parcel constructor's read order field for field, or every
     * later value lands in the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shortAddress)
        parcel.writeString(shortAddressDescription)
        parcel.writeString(text)
        parcel.writeString(name)
        parcel.writeString(placeId)
        parcel.writeSerializable(position)
        parcel.writeSerializable(boundingBox)
        parcel.writeString(neighborhood)
        parcel.writeString(locality)
        parcel.writeString(postcode)
        parcel.writeString(place)
        parcel.writeString(region)
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(feature: CarmenFeature) {
        // Joins address() and text() with a space when both exist, so "A" and "B" give "A B"; otherwise it
        // takes whichever is non-null.
        shortAddress = feature.address()?.let {
            feature.text()?.let {
                colonName ->
                "$it $colonName"
            } ?: it
        } ?: feature.text()
        // Joins each context's text() with ", ". An empty list gives "", and a null one leaves the
        // field null.
        shortAddressDescription = feature.context()?.let { contexts ->
            val result = StringBuilder()
            contexts.forEach {
                if (result.isNotEmpty()) {
                    result.append(", ")
                }
                result.append(it.text())
            }
            result.toString()
        }
        text = feature.text()
        name = feature.placeName()
        placeId = feature.id()
        // Only a center with exactly two values becomes a point, read as longitude then latitude.
        // [-73.9, 40.7] gives lng -73.9 and lat 40.7, while a three-value center gives null.
        position = feature.center()?.coordinates()?.let { coordinates ->
            if (coordinates.size != 2) {
                null
            } else {
                Point.fromLngLat(coordinates[0], coordinates[1])
            }
        }
        boundingBox = feature.bbox()
        // Without contexts the six address parts stay null.
        feature.context()?.let { contexts ->
            neighborhood = findContextText("neighborhood", contexts)
            locality = findContextText("locality", contexts)
            postcode = findContextText("postcode", contexts)
            place = findContextText("place", contexts)
            region = findContextText("region", contexts)
            country = findContextText("country", contexts)
        }
    }

    constructor(parcel: Parcel) {
        shortAddress = parcel.readString()
        shortAddressDescription = parcel.readString()
        text = parcel.readString()
        name = parcel.readString()
        placeId = parcel.readString()
        // as? leaves the field null when the stored value is not a Point.
        position = parcel.readSerializable() as? Point
        boundingBox = parcel.readSerializable() as? BoundingBox
        neighborhood = parcel.readString()
        locality = parcel.readString()
        postcode = parcel.readString()
        place = parcel.readString()
        region = parcel.readString()
        country = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchPlace> =
            object : Parcelable.Creator<SearchPlace> {
                override fun createFromParcel(source: Parcel): SearchPlace {
                    return SearchPlace(source)
                }

                override fun newArray(size: Int) =
                    arrayOfNulls<SearchPlace>(size)
            }

        private fun findContextText(text: String, contexts: List<CarmenContext?>?) =
            contexts?.firstOrNull {
                // The match is case-sensitive, and null entries or null ids are skipped.
                it?.id()?.startsWith(text, false) == true
            }?.text()
    }
}
