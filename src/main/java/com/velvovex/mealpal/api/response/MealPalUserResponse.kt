/*
 * Unwraps the "result" JSON object into a MealPalUser and ignores other top-level keys.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvovex.mealpal.domain.MealPalUser

@JsonIgnoreProperties(ignoreUnknown = true)
class MealPalUserResponse(
    @JsonProperty("result") val result: MealPalUser
) {
}
