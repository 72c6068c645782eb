/*
 * Carries an id and a name parsed from JSON; as a data class, equality compares both fields.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Neighborhood(
    @param:JsonProperty("id") val id: String?,
    @param:JsonProperty("name") val name: String?
)
