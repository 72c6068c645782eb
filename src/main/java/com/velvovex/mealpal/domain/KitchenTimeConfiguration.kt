/*
 * Groups optional lunch and dinner time settings read by Jackson, ignoring unknown keys; either
 * may be null.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class KitchenTimeConfiguration(
    @JsonProperty("lunch")
    val lunch: TimeConfiguration?,
    @JsonProperty("dinner")
    val dinner: TimeConfiguration?,
)
