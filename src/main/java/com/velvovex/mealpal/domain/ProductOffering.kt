/*
 * Maps one date's offering JSON, with optional restaurants, city and generation time.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
class ProductOffering(
    @JsonFormat(
        shape = JsonFormat.Shape.STRING,
        pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    )
    @JsonProperty("generatedAt") val generatedAt: Date?,
    @JsonProperty("date") val date: String,
    @JsonProperty("restaurants") val restaurants: List<Restaurant>?,
    @JsonProperty("city") val city: City?
)
