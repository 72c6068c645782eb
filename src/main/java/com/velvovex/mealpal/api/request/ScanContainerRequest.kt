/*
 * Links a container id to a reservation id for a scan; either id may be null.
 */
package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonProperty

class ScanContainerRequest(
	@JsonProperty("reservation_id")
	val reservation_id: String?,
	@JsonProperty("container_id")
	val container_id: String?
)
