/*
 * Wraps the "reservations" array. Parcelize also writes each entry, since each one is itself
 * Parcelable.
 */
package com.velvovex.mealpal.api.response

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class MissingScansResult(
    @JsonProperty("reservations") val reservations: List<MissingScansReservationResult>
) : Parcelable {
}
