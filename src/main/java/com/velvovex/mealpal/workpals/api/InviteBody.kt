/*
 * Request body that invites the listed coworkers to one reservation, tagged with the source
 * location of the invite.
 */
package com.velvovex.mealpal.workpals.api

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvovex.mealpal.api.request.SourceAttributes

class InviteBody(
    @JsonProperty("reservation_id") val reservation_id: String,
    @JsonProperty("coworker_ids") val coworker_ids: List<String>,
    @JsonProperty("source_attributes") val source_attributes: SourceAttributes,
)
