/*
 * Holds a priced order preview: totals, tax, discount, membership fee, payment source and line
 * items. Fields bind to JSON keys by their snake_case names, and unset fields stay null or false.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class OrderPreviewResponse {
    var total_details: PriceDetails? = null
    var tax_details: PriceDetails? = null
    var discount_details: PriceDetails? = null
    var membership_fee_details: MembershipFeeDetails? = null
    var requires_tax_plus_disclaimer = false
    var requires_full_receipt = false
    var currency: String? = null
    var country_code_alpha_two: String? = null
    var id: String? = null
    var utm_content: String? = null
    var payment_source_details: PaymentSource? = null
    var order_items: List<OrderItem>? = null
    /**
     * Gives the first order line. It is null when order_items is null or empty, so [a, b] yields
     * a.
     */
    val orderItem: OrderItem?
        get() = if (order_items != null && !(order_items as MutableList<OrderItem>).isEmpty()) (order_items as MutableList<OrderItem>)[0] else null
}
