/*
 * Request body that pairs one pickup intent with one reservation for matching.
 */
package com.velvovex.mealpal.workpals.api

import com.fasterxml.jackson.annotation.JsonProperty

class MatchBody(
    @JsonProperty("pickup_intent_id") val pickup_intent_id: String,
    @JsonProperty("reservation_id") val reservation_id: String,
)
