/*
 * Carries a reservation rating with portion, wait time, category and comments.
 */
package com.velvovex.mealpal.api.request

class RateReservationRequest(
	val rating: Int,
	val portion: Int,
	val wait_time: Int,
	val not_rated: Boolean,
	val categorized_as: String?,
	val comments: String
) {
	companion object {
		/**
		 * Builds a request with not_rated true, rating 0, portion and wait time -1, and no
		 * category.
		 */
		fun notRated(): RateReservationRequest {
			return RateReservationRequest(0, -1, -1, true, null, "")
		}
	}
}
