/*
 * Optional flags read from JSON. default() builds a fallback with eligibleForNewDesigns set to
 * true and gift availability left null.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UserTags(
    @JsonProperty("eligible_for_new_designs") val eligibleForNewDesigns: Boolean?,
    @JsonProperty("gift_a_meal_available") val gift_a_meal_available: Boolean?
) {
    companion object {
        fun default(): UserTags {
            return UserTags(true, null)
        }
    }
}
