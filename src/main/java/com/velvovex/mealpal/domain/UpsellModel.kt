/*
 * Three optional display texts read from JSON, with unknown keys ignored. Any of them may be null,
 * so callers must handle absent text.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UpsellModel(
    @JsonProperty("title") val title: String?,
    @JsonProperty("subtitle") val subtitle: String?,
    @JsonProperty("disclaimer") val disclaimer: String?
)
