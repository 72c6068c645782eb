/*
 * Holds the platform and location strings nested as a TipRequest's source attributes.
 */
package com.velvovex.mealpal.api.request

data class TipAttributes(
	val platform: String,
	val location: String
)
