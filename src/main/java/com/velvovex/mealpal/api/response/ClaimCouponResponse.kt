/*
 * Holds a status string; the companion names two of its values.
 */
package com.velvovex.mealpal.api.response

class ClaimCouponResponse {
    var status: String? = null

    companion object {
        const val STATUS_REJECTED = "rejected"
        const val STATUS_CLAIMED = "claimed"
    }
}
