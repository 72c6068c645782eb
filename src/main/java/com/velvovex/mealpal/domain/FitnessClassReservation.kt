/*
 * Holds the id and status of the class booking nested inside FitnessReservation.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class FitnessClassReservation(
    @JsonProperty("id") val id: String,
    @JsonProperty("status") val status: String
)
