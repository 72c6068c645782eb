/*
 * A Parcelable name and quantity pair read from JSON, with unknown keys ignored, so it can be
 * passed between Android components.
 */
package com.velvovex.mealpal.domain

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class SuburbsPickupMeal(
    @JsonProperty("name") val name: String,
    @JsonProperty("quantity") val quantity: Int
) : Parcelable
