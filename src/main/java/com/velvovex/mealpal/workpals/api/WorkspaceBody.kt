/*
 * Request body for saving a user's workspace. Because the constructor is private, it can only be
 * built through the two init factories. One factory refers to an existing company address by id
 * and leaves every location field null. The other copies a searched place's text and coordinates
 * and leaves address_id null. Both turn floor 0 into "Main" and other floors into their decimal
 * text, so floor 3 becomes "3" and null stays null.
 */
package com.velvovex.mealpal.workpals.api

import com.fasterxml.jackson.annotation.JsonProperty
import com.mapbox.geojson.Point
import com.velvovex.mealpal.model.SearchPlace

class WorkspaceBody private constructor(
    @JsonProperty("company_id") val company_id: String?,
    @JsonProperty("company_name") val company_name: String?,
    @JsonProperty("floor") val floor: String?,
    @JsonProperty("address_id") val address_id: String?,
    @JsonProperty("address") val address: String?,
    @JsonProperty("full_address") val full_address: String?,
    @JsonProperty("lat") val lat: Double?,
    @JsonProperty("long") val lng: Double?,
    @JsonProperty("place") val place: String?,
    @JsonProperty("region") val region: String?,
    @JsonProperty("postcode") val postcode: String?,
    @JsonProperty("country") val country: String?,
    @JsonProperty("locality") val locality: String?,
) {
    companion object {
        /**
         * Only address_id is set among the location fields; the nine fields from address through
         * locality are all sent as null.
         */
        fun init(
            company_id: String?,
            company_name: String?,
            floor: Int?,
            // which one of selected address option
            addressId: String
        ): WorkspaceBody {
            return WorkspaceBody(
                company_id,
                company_name,
                floor = if (floor == 0) "Main" else floor?.toString(),
                addressId,
                null, null, null, null, null, null, null, null, null,
            )
        }

        /**
         * address falls back from shortAddress to shortAddressDescription to name, while
         * full_address is always name. A place without a position sends null lat and long.
         */
        fun init(
            company_id: String?,
            company_name: String?,
            floor: Int?,
            place: SearchPlace,
        ) = WorkspaceBody(
            company_id,
            company_name,
            floor = if (floor == 0) "Main" else floor?.toString(),
            //address id
            null,
            //address name
            place.shortAddress ?: place.shortAddressDescription ?: place.name,

            place.name,
            place.position?.latitude(),
            place.position?.longitude(),
            place.place,
            place.region,
            place.postcode,
            place.country,
            place.locality,
        )

    }
}
