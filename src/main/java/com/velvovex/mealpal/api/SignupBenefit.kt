/*
 * Enum of signup benefits, each carrying a private string key.
 */
package com.velvovex.mealpal.api

enum class SignupBenefit(private val benefit: String) {
    FREE_MEAL_COUPON("free_meal_coupon")
}
