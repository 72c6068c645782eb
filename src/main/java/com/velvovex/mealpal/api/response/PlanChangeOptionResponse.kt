/*
 * Carries one plan-change option from snake_case JSON: the plan id, title, two subtitles, per-meal
 * price and call-to-action text. All fields are nullable strings, unknown keys are ignored, and
 * the class is Serializable.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class PlanChangeOptionResponse : Serializable {
    @JsonProperty("plan_id")
    var planId: String? = null

    @JsonProperty("plan_title")
    var planTitle: String? = null

    @JsonProperty("plan_subtitle_1")
    var planSubtitle1: String? = null

    @JsonProperty("plan_subtitle_2")
    var planSubtitle2: String? = null

    @JsonProperty("price_per_meal")
    var pricePerMeal: String? = null

    @JsonProperty("call_to_action")
    var callToAction: String? = null
}
