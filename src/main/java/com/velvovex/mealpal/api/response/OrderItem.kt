/*
 * One order line, with snake_case names matching the JSON keys directly.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class OrderItem {
    var unit_price_details: PriceDetails? = null
    var total_price_details: PriceDetails? = null
    var name: String? = null
    var quantity: Int? = null
}
