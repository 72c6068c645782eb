package com.velvovex.mealpal.api.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON error body of a reservation or container scan call, read with Gson from the
 * exception message (HttpErrorInterceptor puts the body there). Like every API error body it
 * carries its key under "error"; metadata holds preformatted values such as
 * "formatted_reservation_date".
 */
class ApiReservationResponse(
    @SerializedName("error") private val error: String?,
    @SerializedName("metadata") val metadata: Map<String, String>?
) {
    /**
     * Common when the key is missing or not one of the codes below.
     */
    val type: ErrorCode
        get() = ErrorCode.values().firstOrNull { it.key == error } ?: ErrorCode.Common

    /** The raw error key, for codes the enum does not list. */
    val code: String? get() = error

    enum class ErrorCode(val key: String) {
        Common(""),
        KitchenClosed("ERROR_KITCHEN_CLOSED"),
        MultipleReservation("ERROR_MULTIPLE_RESERVATION"),
        CycleEndAndNoMoney("ERROR_CYCLE_END_AND_NO_MONEY"),
        CycleEnd("ERROR_CYCLE_END"),
        CycleNoCreditsAndSetToCancel("ERROR_CYCLE_NO_CREDITS_AND_SET_TO_CANCEL"),
        SubscriptionOnHoldAndMustBeActive("ERROR_SUBSCRIPTION_ON_HOLD_AND_MUST_BE_ACTIVE"),
        SubscriptionSetToHoldHasNoCredits("ERROR_SUBSCRIPTION_SET_TO_HOLD_HAS_NO_CREDITS"),
        MealSoldOut("ERROR_MEAL_SOLD_OUT"),
        InvalidPickupTime("ERROR_INVALID_PICKUP_TIME"),
        OutsidePickupTime("ERROR_PICKUP_TIME_OUTSIDE_OF_PICKUP_HOURS"),
        NoCredits("ERROR_NO_CREDITS"),
        DeliveryOutside("ERROR_DELIVERY_OUTSIDE"),
        DeliveryInvalidPostCode("ERROR_DELIVERY_INVALID_POST_CODE"),
        EndTrialPlan("ERROR_END_TRIAL_PLAN"),
        DuplicatedContainer("ERROR_DUPLICATED_CONTAINER")
    }
}
