/*
 * Carries the restaurant details attached to a schedule: lunch and dinner opening times, location,
 * pickup instructions and city data, all as nullable values taken straight from JSON. No field is
 * validated or converted, so coordinates and times stay strings for callers to parse.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored, and absent keys leave their nullable fields null;
 * cityTimezoneOffsetHours is the only numeric field and holds a whole-hour offset.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class WeekdayScheduleRestaurant (@JsonProperty("dinner_open_at") val dinnerOpenAt: String?,
                                 @JsonProperty("dinner_close_at") val dinnerCloseAt: String?,
                                 @JsonProperty("lunch_open_at") val lunchOpenAt: String?,
                                 @JsonProperty("lunch_close_at") val lunchCloseAt: String?,
                                 @JsonProperty("id") val id: String?,
                                 @JsonProperty("name") val name: String?,
                                 @JsonProperty("address") val address: String?,
                                 @JsonProperty("latitude") val latitude: String?,
                                 @JsonProperty("longitude") val longitude: String?,
                                 @JsonProperty("full_address") val fullAddress: String?,
                                 @JsonProperty("pickup_strategy") val pickupStrategy: String?,
                                 @JsonProperty("pickup_strategy_set") val pickupStrategySet: String?,
                                 @JsonProperty("pickup_instructions") val pickupInstructions: String?,
                                 @JsonProperty("city_id") val cityId: String?,
                                 @JsonProperty("city_name") val cityName: String?,
                                 @JsonProperty("city_state") val cityState: String?,
                                 @JsonProperty("city_timezone_offset_hours") val cityTimezoneOffsetHours: Int?
)
