/*
 * Carries a restaurant id with location and source strings, each bound to an explicit JSON key.
 */
package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonProperty

class FavoriteRestaurantRequest(
    @JsonProperty("restaurant_id") val restaurant_id: String,
    @JsonProperty("location") val location: String,
    @JsonProperty("source") val source: String)
