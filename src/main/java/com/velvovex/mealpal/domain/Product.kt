/*
 * Models a product from the API as a set of optional fields bound by Jackson: the current cycle,
 * any hold, an early renewal intent, the allowed action strings, the amount saved and the upcoming
 * cycle's spending strategy. Every property is nullable, so the class can represent a product with
 * any of these values absent, and unknown keys are skipped rather than failing the parse.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Product(
  @JsonProperty("cycle")
  val cycle: Cycle?,
  @JsonProperty("hold")
  val hold: Hold?,
  @JsonProperty("early_renewal_intent")
  val earlyRenewalIntent: EarlyRenewalIntent?,
  @JsonProperty("actions")
  val actions: List<String>?,
  @JsonProperty("amount_saved")
  val amountSaved: Amount?,
  @JsonProperty("change_cancel_split_oct_2017")
  val changeCancelSplitOct2017: String?,
  @JsonProperty("product_offering")
  val productOffering: String?,
  @JsonProperty("disposition")
  val disposition: String?,
  @JsonProperty("last_hold_resumption_date")
  val lastHoldResumptionDate: String?,
  @JsonProperty("has_upcoming_cycle")
  val hasUpcomingCycle: Boolean?,
  @JsonProperty("upcoming_cycle_spending_strategy")
  val upcomingStrategy: SpendingStrategy?
) {
  companion object {
    /**
     * Action string value that callers can look for in actions.
     */
    const val CANCEL_ACCOUNT = "cancel_account"
  }
}
