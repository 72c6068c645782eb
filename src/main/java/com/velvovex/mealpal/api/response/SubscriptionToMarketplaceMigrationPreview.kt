/*
 * Every field is a nullable mutable string bound to a snake_case key; because ignoreUnknown is
 * false, a payload carrying any key beyond these five makes Jackson throw instead of skipping it.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Display strings previewing the migration of a subscription to the marketplace.
 */
@JsonIgnoreProperties(ignoreUnknown = false)
class SubscriptionToMarketplaceMigrationPreview {
  @JsonProperty("auto_refill_amount_display_string")
  var autoRefillAmountDisplayString: String? = null

  @JsonProperty("auto_refill_minimum_balance_display_string")
  var autoRefillMinimumBalanceDisplayString: String? = null

  @JsonProperty("membership_cost_display_string")
  var membershipCostDisplayString: String? = null

  /**
   * The migration date arrives as display text, not as a parsed date.
   */
  @JsonProperty("migration_date_display_string")
  var migrationDateDisplayString: String? = null

  @JsonProperty("plan_cost_display_string")
  var planCostDisplayString: String? = null
}
