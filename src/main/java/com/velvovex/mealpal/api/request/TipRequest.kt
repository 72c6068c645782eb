/*
 * Carries a tip's type, its integer amount, and its platform and location attributes.
 */
package com.velvovex.mealpal.api.request

data class TipRequest(
	val type: String,
	val amount: Int,
	val source_attributes: TipAttributes
)
