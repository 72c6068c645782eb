/*
 * Maps the planner JSON to its current city and weekdays; both may be null and unknown keys are
 * skipped.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Planner(
    @JsonProperty("current_city") val currentCity: CurrentCity?,
    @JsonProperty("weekdays") val weekdays: List<Weekday>?
)
