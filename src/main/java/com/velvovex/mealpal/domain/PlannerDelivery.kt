/*
 * Delivery version of Planner: it uses the same current_city key, reads weekdays as
 * WeekDayDelivery entries and ignores unknown keys.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class PlannerDelivery(
    @JsonProperty("current_city") val currentCity: CurrentCity?,
    @JsonProperty("weekdays") val weekdays: List<WeekDayDelivery>?
)
