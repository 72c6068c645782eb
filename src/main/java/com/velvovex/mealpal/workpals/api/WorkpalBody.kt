/*
 * PUT body for the pickup method; WorkpalApi.body() sets flexible_pickup_time to null for
 * PickupForMyself and PickupForOthers.
 */
package com.velvovex.mealpal.workpals.api

import com.fasterxml.jackson.annotation.JsonProperty

class WorkpalBody(
    @JsonProperty("pickup_method") val pickup_method: String,
    @JsonProperty("flexible_pickup_time") val flexible_pickup_time: Boolean?,
)
