/*
 * Holds one add-on plan decoded from JSON, with each constructor parameter bound to a snake_case
 * key. As a data class, instances with equal fields compare equal, and copy gives modified
 * duplicates.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys in the payload are skipped instead of failing the decode.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AddonPlanResponse (
   @JsonProperty("id") val id: String? = null,
   @JsonProperty("city_id") val cityId: String?  = null,
   @JsonProperty("description") val description: String?  = null,
   @JsonProperty("max_reservations") val maxReservations: Int = 0,
   @JsonProperty("order") val order: String?  = null,
   @JsonProperty("plan_box_price") val planBoxPrice: String? = null,
   @JsonProperty("plan_box_text") val planBoxText: String? = null,
   @JsonProperty("plan_preheading") val planPreheadingText: String? = null,
   @JsonProperty("plan_description") val planDescriptionText: String? = null,
   @JsonProperty("plan_box_title") val planBoxTitle: String? = null,
   @JsonProperty("plan_id") val planId: String? = null,
   @JsonProperty("plan_message") val planMessage: String? = null,
   @JsonProperty("price") val price: String? = null,
   @JsonProperty("price_per_meal") val pricePerMeal: String? = null,
   @JsonProperty("visible") val visible: Boolean = false,
   @JsonProperty("cycle_days") val cycleDays: Int = 0,
   @JsonProperty("currency") val currency: String? = null,
   @JsonProperty("product_offering") val productOffering: String? = null,
   @JsonProperty("plan_meal_kits") val planMealKits: MealKits? = null,
   @JsonProperty("delivery_fee_paid") val deliveryFeePaid: Boolean? = null,
   @JsonProperty("delivery_fee_waived") val deliveryFeeWaived: Boolean? = null
)
