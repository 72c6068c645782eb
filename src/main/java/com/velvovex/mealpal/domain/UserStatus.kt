/*
 * Maps each user status to a numeric code from -1 to 9. activeStatuses groups only ACTIVE and
 * ACTIVE_MARKETPLACE.
 */
package com.velvovex.mealpal.domain

enum class UserStatus(val status: Int) {
    MARKETPLACE_ANONYMOUS(-1),
    UNDEFINED(0),
    LEAD(1),
    PAID_NO_WORK_ADDRESS(2),
    ACTIVE(3),
    CHURNED(4),
    CANCELLED(5),
    ON_HOLD(6),
    ACTIVE_MARKETPLACE(7),
    FORMER_MARKETPLACE(8),
    LAPSED_MARKETPLACE(9);

    companion object {
        val activeStatuses = setOf(
            ACTIVE,
            ACTIVE_MARKETPLACE
        )
    }
}
