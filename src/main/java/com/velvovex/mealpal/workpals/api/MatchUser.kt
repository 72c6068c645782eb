/*
 * Available pickup intent returned for a reservation, with its id, its pickup time as text, and
 * the owner's id, full name and avatar.
 */
package com.velvovex.mealpal.workpals.api

import com.fasterxml.jackson.annotation.JsonProperty

class MatchUser(
    @JsonProperty("id") val id: String,
    @JsonProperty("pickup_time") val pickupTime: String,
    @JsonProperty("pickup_intent_owner") val owner: Owner
) {
    class Owner(
        @JsonProperty("id") val id: String,
        @JsonProperty("full_name") val name: String,
        @JsonProperty("avatar") val avatar: String,
    )
}
