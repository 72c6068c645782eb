/*
 * Binds a JSON list of recommended schedules, each pairing an id with one meal recommendation that
 * carries its own id and two optional labels. Only label_v2 is read here, by isLoved; the older
 * label field is kept but not consulted.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class RecommendationMenu (
    @JsonProperty("recommended_schedules")
    val recommendedSchedules: List<Schedule>
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Schedule (
        @JsonProperty("id")
        val id: String,
        @JsonProperty("meal_recommendation")
        val mealRecommendation : Recommendation
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Recommendation (
        @JsonProperty("id")
        val id: String,
        @JsonProperty("label")
        val label: String?,
        @JsonProperty("label_v2")
        val labelV2: String?
    ) {
        fun isLoved() : Boolean {
            // Exact, case-sensitive comparison: a null labelV2 or "Eaten" both give false.
            return this.labelV2 == "eaten"
        }
    }
}
