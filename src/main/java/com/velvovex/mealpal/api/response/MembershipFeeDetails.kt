/*
 * Breaks a membership fee into original, discount and final amounts, each null when absent.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class MembershipFeeDetails {
    var original_fee: PriceDetails? = null
    var discount: PriceDetails? = null
    var final_fee: PriceDetails? = null
}
