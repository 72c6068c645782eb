/*
 * Holds one cycle record read from JSON, with each constructor parameter bound to a snake_case key
 * through @JsonProperty. Only id and productOffering are declared non-null, and every other field
 * may be null. The product property turns the raw productOffering string into a ProductType.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys in the JSON that match no parameter are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Cycle(@JsonProperty("id")
                 val id: String,
                 @JsonProperty("action")
                 val action: CycleAction?,
                 @JsonProperty("email")
                 val email: String?,
                 @JsonProperty("max_meals")
                 val maxMeals: Int?,
                 @JsonProperty("processed")
                 val processed: Boolean?,
                 @JsonProperty("renewal")
                 val renewal: Boolean?,
                 @JsonProperty("total_meals")
                 val totalMeals: Int?,
                 @JsonProperty("hawker_total_meals")
                 val hawkerTotalMeals: Int?,
                 @JsonProperty("hawker_max_meals")
                 val hawkerMaxMeals: Int?,
                 @JsonProperty("product_offering")
                 val productOffering: String,
                 @JsonProperty("cycle_number")
                 val cycleNumber: Int?,
                 @JsonProperty("start_date")
                 val startDate: String?,
                 @JsonProperty("end_date")
                 val endDate: String?,
                 @JsonProperty("plan")
                 val plan: Plan?,
                 @JsonProperty("next_plan")
                 val nextPlan: Plan?,
                 @JsonProperty("plan_description_markdown")
                 val planDescriptionMarkdown: String?,
                 @JsonProperty("plan_short_description_markdown")
                 val planShortDescriptionMarkdown: String?,
                 @JsonProperty("next_cycle_start_details")
                 val nextCycleStartDetails: String?) {

    // This is recomputed on every read because it has no backing field. When ProductType.of
    // returns null for an unrecognised offering string, the cycle is treated as lunch.
    val product: ProductType
        get() = ProductType.of(productOffering) ?: ProductType.lunch
}
