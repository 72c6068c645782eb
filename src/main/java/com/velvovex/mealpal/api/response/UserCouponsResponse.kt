/*
 * Models one coupon as nullable mutable strings, timestamps included, read from JSON with unknown
 * keys skipped; being Serializable, it can go through Java serialization.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A coupon of the user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class UserCouponsResponse : Serializable {
  /**
   * Has no annotation, so Jackson binds it to the JSON key id by its property name.
   */
  var id: String? = null

  @JsonProperty("display_string")
  var displayString: String? = null

  @JsonProperty("claimed_at")
  var claimedAt: String? = null

  @JsonProperty("expires_at")
  var expiresAt: String? = null

  @JsonProperty("claimable_banner_message")
  var claimableBannerMessage: String? = null

  @JsonProperty("discount_unit")
  var discountUnit: String? = null

  /**
   * The JSON key is display_value, while the field is named discountValue.
   */
  @JsonProperty("display_value")
  var discountValue: String? = null

  @JsonProperty("discount_currency_symbol")
  var discountCurrencySymbol: String? = null

  @JsonProperty("discount_currency")
  var discountCurrency: String? = null

  @JsonProperty("redeemed_at")
  var redeemedAt: String? = null
}
