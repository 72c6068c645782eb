/*
 * Holds a price's display text and an optional integer unit amount, both nullable.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class PriceDetails {
    var display_string: String? = null
    var unit_amount: Int? = null
}
