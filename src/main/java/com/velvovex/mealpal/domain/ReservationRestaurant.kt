/*
 * Describes the restaurant attached to a reservation: lunch and dinner opening times, kitchen and
 * delivery time slots, address and coordinates, timezone, pickup strategy and city details. Every
 * field is nullable, so a payload carrying only some of them still binds, and the secondary
 * constructor builds an instance from a name alone.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ReservationRestaurant(
    @JsonProperty("dinner_open_at")
    val dinnerOpenAt: String?,
    @JsonProperty("dinner_close_at")
    val dinnerCloseAt: String?,
    @JsonProperty("lunch_open_at")
    val lunchOpenAt: String?,
    @JsonProperty("lunch_close_at")
    val lunchCloseAt: String?,
    @JsonProperty("id")
    val id: String?,
    /** Delivery details, for those that deliver **/
    @JsonProperty("delivery_times")
    val delivery_times: List<KitchenTimes>?,
    @JsonProperty("kitchen_times")
    val kitchen_times: List<KitchenTimes>?,
    @JsonProperty("name")
    val name: String?,
    @JsonProperty("address")
    val address: String?,
    @JsonProperty("coordinates")
    val coordinates: Coordinates?,
    @JsonProperty("full_address")
    val fullAddress: String?,
    @JsonProperty("timezone_name")
    val timezoneName: String?,
    @JsonProperty("pickup_strategy")
    val pickupStrategy: String?,
    @JsonProperty("pickup_strategy_set")
    val pickupStrategySet: String?,
    @JsonProperty("city_id")
    val cityId: String?,
    @JsonProperty("city_name")
    val cityName: String?,
    @JsonProperty("city_state")
    val cityState: String?,
    @JsonProperty("city_timezone_offset_hours")
    val cityTimezoneOffsetHours: Int?) {
    /**
     * Arguments follow the primary constructor's order of eighteen parameters; name sits eighth,
     * so the seven before it and the ten after it are all passed null.
     */
    constructor(name: String?) : this(null, null, null, null, null, null, null, name, null, null, null, null, null, null, null, null, null, null)
}
