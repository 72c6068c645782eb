/*
 * Coworker returned by the pickup endpoints, both as a reservation's beneficiary and as its owner;
 * only id and name are non-null.
 */
package com.velvovex.mealpal.workpals.api

import com.fasterxml.jackson.annotation.JsonProperty

class Workpal(
    @JsonProperty("id") val id: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("full_name") val fullName: String?,
    @JsonProperty("floor") val floor: String?,
    @JsonProperty("avatar") val avatar: String?,
)
