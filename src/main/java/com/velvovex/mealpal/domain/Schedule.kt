/*
 * Holds one schedule read from JSON, with unknown keys ignored. hasPackaging checks the packaging
 * string against five packaging options, and isDelivery decides delivery from whether free
 * delivery was given.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvovex.mealpal.utils.PackagingOptions

@JsonIgnoreProperties(ignoreUnknown = true)
class Schedule(
    @JsonProperty("id") val id: String,
    @JsonProperty("priority") val priority: Int?,
    @JsonProperty("is_featured") val isFeatured: Boolean,
    @JsonProperty("tier") val tier: String?,
    @JsonProperty("meal") val meal: Meal?,
    @JsonProperty("free_delivery") val freeDelivery: Boolean?,
    @JsonProperty("meal_credit_price") var mealCreditPrice: Int?,
    @JsonProperty("extended_kitchen_meal_credit_price") var extendedKitchenMealCreditPrice: Int?,
    @JsonProperty("classic_kitchen_savings_meal_credit_price") var classicKitchenSavingsMealCreditPrice: Int?,
    @JsonProperty("packaging") var packaging: String?
) {
    /**
     * Exact string match, so a null packaging or any other value gives false.
     */
    fun hasPackaging(): Boolean =
        packaging == PackagingOptions.REUSABLE.value ||
                packaging == PackagingOptions.REUSABLE_DRY_TEST.value ||
                packaging == PackagingOptions.SINGLE_USE_OR_REUSABLE.value ||
                packaging == PackagingOptions.SINGLE_USE_OR_REUSABLE_DRY_TEST.value ||
                packaging == PackagingOptions.SINGLE_USE_OR_REUSABLE_FLEX.value

    /**
     * Any non-null value counts, so free_delivery set to false still means delivery.
     */
    val isDelivery: Boolean get() = freeDelivery != null
}
