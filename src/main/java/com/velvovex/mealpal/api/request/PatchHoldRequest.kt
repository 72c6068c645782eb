/*
 * Carries the last day of a hold, sent as a string.
 */
package com.velvovex.mealpal.api.request

data class PatchHoldRequest(val last_day: String)
