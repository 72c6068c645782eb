/*
 * Saved workspace read from the server, with unknown JSON fields ignored. Company name, id and
 * formatted address are required, reservations_count is a nullable string, and two booleans carry
 * company_details_enabled and work_address_update_allowed.
 */
package com.velvovex.mealpal.workpals.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class WorkspaceModel(
        @JsonProperty("company_name") val company_name: String,
        @JsonProperty("company_id") val company_id: String,
        @JsonProperty("formatted_company_address") val formatted_company_address: String,

        @JsonProperty("company_details_enabled") val company_details_enabled: Boolean,
        @JsonProperty("work_address_update_allowed") val work_address_update_allowed: Boolean,
        @JsonProperty("reservations_count") val reservations_count: String?,
)
