package com.velvovex.mealpal.domain

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * The plan of a cycle or hold. Parcelable because Hold, which holds it, travels in Intents and
 * Bundles. Unknown keys are skipped; every field but id may be null. Prices stay as received
 * strings.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Plan(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("plan_id")
    val planId: String?,
    @JsonProperty("plan_box_title")
    val planBoxTitle: String?,
    @JsonProperty("plan_box_price")
    val planBoxPrice: String?,
    @JsonProperty("price_per_meal")
    val pricePerMeal: String?,
    @JsonProperty("currency")
    val currency: String?,
    @JsonProperty("formatted_title")
    val formattedTitle: String?,
    @JsonProperty("spending_strategy")
    val spendingStrategy: SpendingStrategy?,
    @JsonProperty("membership_fee_amount_cents")
    val membershipFeeAmountCents: Int?,
    @JsonProperty("reserve_in_bulk_enabled")
    val reserveInBulkEnabled: Boolean?
) : Parcelable
