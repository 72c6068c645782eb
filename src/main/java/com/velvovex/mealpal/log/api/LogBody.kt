/*
 * Request body for the events endpoint. Jackson writes each field under its snake_case key and
 * skips unknown keys when reading.
 */
package com.velvovex.mealpal.log.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvovex.mealpal.domain.SourceAttributesV2

/**
 * Only metadata has a default, null; every other field must be passed in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LogBody (
    @JsonProperty("event_group") val event_group: String,
    @JsonProperty("metadata") val metadata: Any? = null,
    @JsonProperty("source_attributes") val source_attributes: SourceAttributesV2,
    @JsonProperty("user_timestamp") val user_timestamp: String,
    @JsonProperty("what") val what: String,
    @JsonProperty("where") val where: String
)
