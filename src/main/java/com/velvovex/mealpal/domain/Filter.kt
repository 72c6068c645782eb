/*
 * Holds the settings of a meal search filter (product, date, city, address, cuisines, credit
 * values and on/off toggles) as an immutable data class. It counts active filters once when built,
 * turns the date string into epoch milliseconds, and gathers its address fields into an Address.
 * Address is Parcelable, writing and reading its fields in one fixed order with a presence flag
 * before each nullable coordinate.
 */
package com.velvovex.mealpal.domain

import android.os.Parcel
import android.os.Parcelable
import com.velvovex.mealpal.utils.Localization
import java.util.Date

data class Filter(
    val delivery: Boolean = false,
    val selectedProduct: ProductType = ProductType.lunch,
    val cityId: String? = null,
    val cityName: String? = null,
    val cityCode: String? = null,
    val countryCode: String? = null,
    val date: String = Localization.getTodayDate(),
    val cuisines: List<String> = emptyList(),
    val credits: List<Int> = emptyList(),
    val soldOutMeals: Boolean = false,
    val coworkerMeals: Boolean = false,
    val currentAddressLatitude: Double? = null,
    val currentAddressLongitude: Double? = null,
    val currentAddressFullAddress: String? = null,
    val mapAddressId: String? = null,
    val addressType: String? = "other",
    val addressName: String? = "",
    val favoritesOnly: Boolean = false,
    val vegetarianOnly: Boolean = false,
    val healthyOnly: Boolean = false,
    val hawkerMeals: Boolean = false
) {
    /**
     * Declared in the body, so it is not a constructor parameter and stays out of equals, hashCode
     * and copy arguments; copy() still recomputes it for the new instance. Example: two cuisines,
     * one credit and vegetarianOnly give 4.
     */
    val activeFilters: Int = calcActiveFilters()


    // Each selected cuisine and credit counts once, plus one per enabled toggle (hawker meals excluded).
    private fun calcActiveFilters(): Int {
        var count = cuisines.size + credits.size

        if (favoritesOnly) {
            count++
        }
        if (vegetarianOnly) {
            count++
        }
        if (coworkerMeals) {
            count++
        }
        if (soldOutMeals) {
            count++
        }
        if(healthyOnly) {
            count++
        }

        return count
    }

    // Falls back to the current time when the date cannot be resolved.
    fun dateInMills(): Long {
        // The date string is read through the UTC format from Localization, and the elvis fallback
        // only covers a null result from parse.
        return Localization.createUtcDateFormat().parse(date)?.time ?: Date().time
    }

    /**
     * A getter, so each access builds a new Address; shortAddress keeps its null default.
     */
    val address: Address
        get() = Address(
            currentAddressLatitude,
            currentAddressLongitude,
            currentAddressFullAddress,
            name = addressName,
            type = addressType,
            cityId = cityId,
            mapAddressId = mapAddressId
        )

    data class Address(
        val lat: Double?,
        val long: Double?,
        val fullAddress: String?,
        val shortAddress: String? = null,
        val name: String?,
        val type: String?,
        val cityId: String?,
        val mapAddressId: String?
    ) : Parcelable {
        // Reads must follow writeToParcel's order exactly; a flag of 0 means the coordinate is
        // null and no double follows it.
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        // Example: lat 1.3 and long null write 1, 1.3, then 0, followed by the six strings.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (lat == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(lat)
            }
            if (long == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(long)
            }
            parcel.writeString(fullAddress)
            parcel.writeString(shortAddress)
            parcel.writeString(name)
            parcel.writeString(type)
            parcel.writeString(cityId)
            parcel.writeString(mapAddressId)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Naming the companion CREATOR exposes the static field Android looks up to rebuild
        // Address from a parcel.
        companion object CREATOR : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                return Address(parcel)
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }
}
