/*
 * Body holding a pickup time; @JvmOverloads adds, for Java callers, a pickup-time-only constructor
 * that defaults source_attributes to RESERVATION_DETAILS.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.velvovex.mealpal.api.request.SourceAttributes

@JsonIgnoreProperties(ignoreUnknown = true)
data class PickupOrdersBody @JvmOverloads constructor(
    val pickup_time: String,
    val source_attributes: SourceAttributes = SourceAttributes(
            SourceAttributes.Location.RESERVATION_DETAILS
    ),
)
