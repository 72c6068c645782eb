/*
 * Holds one reservation from a missing-scans response. Jackson builds it through the annotated
 * constructor, and Parcelize lets it cross Android Bundles.
 */
package com.velvovex.mealpal.api.response

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class MissingScansReservationResult(
    @JsonProperty("id") val id: String,
    @JsonProperty("picked_up_at") val pickedUpAt: String?,
    @JsonProperty("restaurant_name") val restaurantName: String?,
    @JsonProperty("restaurant_address") val restaurantAddress: String?
) : Parcelable {
}
