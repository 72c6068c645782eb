/*
 * Binds restaurant details from JSON: a required id and name, plus an optional address, priority,
 * schedules, coordinates, neighborhood and lists of pickup, kitchen and delivery time slots.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Details for a particular restaurant.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Restaurant(
  @JsonProperty("id")
  val id: String,
  @JsonProperty("name")
  val name: String,
  @JsonProperty("address")
  val address: String?,
  @JsonProperty("pickup_times")
  val pickupTimes: List<KitchenTimes>?,
  @JsonProperty("delivery_times")
  val deliveryTimes: List<KitchenTimes>?,
  @JsonProperty("priority")
  val priority: Int?,
  @JsonProperty("schedules")
  val schedules: List<Schedule>?,
  @JsonProperty("kitchen_times")
  val kitchenTimes: List<KitchenTimes>?,
  @JsonProperty("coordinates")
  val coordinates: Coordinates?,
  @JsonProperty("neighborhood")
  val neighborhood: Neighborhood?

) {

  /**
   * Recomputed on each read from whether deliveryTimes is present; an empty list still counts as
   * delivery, and only a missing or null field gives false.
   */
  val isDelivery: Boolean
    get() = deliveryTimes != null

}
