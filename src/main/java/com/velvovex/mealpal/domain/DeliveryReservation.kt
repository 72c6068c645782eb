/*
 * Holds one meal reservation as read from API JSON through Jackson, with each property bound to
 * its snake_case key. The raw pickup method string is kept as given and turned into a PickupMethod
 * only when read. Workpal describes a person named on the reservation. Page carries one batch of
 * reservations plus a nullable next value. isDelivery is worked out from the display status rather
 * than read from a key.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvovex.mealpal.workpals.models.PickupMethod
import com.velvovex.mealpal.workpals.models.PickupMethodHelper

/**
 * With ignoreUnknown, keys this class does not declare are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryReservation(
        @JsonProperty("id")
        val id: String,
        @JsonProperty("reservation_id")
        val reservation_id: String,
        @JsonProperty("date")
        val date: String,
        @JsonProperty("meal")
        val meal: WeekdayScheduleMeal,
        @JsonProperty("pickup_method")
        val _pickupMethod: String?,
        @JsonProperty("product_offering")
        val product_offering: ProductType,
        @JsonProperty("rating")
        val rating: Int?,
        @JsonProperty("rated")
        val rated: Boolean?,
        @JsonProperty("restaurant_address")
        val restaurant_address: String,
        @JsonProperty("restaurant_id")
        val restaurant_id: String,
        @JsonProperty("restaurant_name")
        val restaurant_name: String,
        @JsonProperty("status_display_string")
        var status_display_string: String,
        @JsonProperty("picked_up_user")
        val user: Workpal?,
        @JsonProperty("pickup_beneficiaries")
        val workpals: List<Workpal>?,
        @JsonProperty("quantity")
        var quantity: Int,
        @JsonProperty("canceled")
        var canceled: Boolean,
        @JsonProperty("picked_up_at")
        val pickedUpAt: String?,
        @JsonProperty("meal_credit_price")
        var mealCreditPrice: Int?,
        @JsonProperty("extended_kitchen_meal_credit_price")
        var extendedKitchenMealCreditPrice: Int?,
        @JsonProperty("classic_kitchen_savings_meal_credit_price")
        var classicKitchenSavingsMealCreditPrice: Int?,
        @JsonProperty("formatted_saved_amount")
        val formatted_saved_amount: String?,
        @JsonProperty("late_canceled_quantity")
        val lateCanceledQuantity: Int?,
        @JsonProperty("late_canceled_meal_credits_spent")
        val lateCanceledMealCreditsSpent: Int?,
        @JsonProperty("packaging")
        val packaging: String?,
        @JsonProperty("container_status_display_string")
        val containerStatus: String?,
        @JsonProperty("is_fitness")
        val isFitness: Boolean?
) {
    // Nothing is cached: the value is worked out again on each read, so it always follows what is
    // stored in _pickupMethod.
    val pickupMethod: PickupMethod?
        get() {
            return PickupMethodHelper.fromApiString(_pickupMethod, null)
        }

    // Used both for the single picked_up_user and for each entry of pickup_beneficiaries; only id
    // and name are non-null.
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Workpal(
            @JsonProperty("id")
            val id: String,
            @JsonProperty("name")
            val name: String,
            @JsonProperty("full_name")
            val full_name: String?,
            @JsonProperty("floor")
            val floor: String?,
            @JsonProperty("avatar")
            val avatar: String?
    )

    // orders is a var, so a caller can swap in another list after parsing.
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Page(
        @JsonProperty("next")
        val next: String?,
        @JsonProperty("orders")
        var orders: List<DeliveryReservation>
    )

    // The match is exact and case-sensitive, so "delivered" yields false. status_display_string is
    // a var, so assigning it changes this result.
    val isDelivery: Boolean
        get() = status_display_string.equals("Delivered")
}
