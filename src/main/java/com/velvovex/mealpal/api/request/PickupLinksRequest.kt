/*
 * Pairs a schedule id with source attributes to form a pickup-links request body.
 */
package com.velvovex.mealpal.api.request

data class PickupLinksRequest(
	val schedule_id: String,
	val source_attributes: SourceAttributes
)
