/*
 * Carries the reason text sent when cancelling a subscription.
 */
package com.velvovex.mealpal.api.request

data class CancelSubscriptionRequest(val reason: String)
