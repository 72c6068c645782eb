/*
 * Four optional time strings read from JSON. Every field defaults to null, so absent keys stay
 * null, extra keys are ignored, and times stay unparsed text.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class TimeConfiguration(
    @JsonProperty("open_time") val openTime: String? = null,
    @JsonProperty("close_time") val closeTime: String? = null,
    @JsonProperty("mealpal_now_open_time") val mealpalNowOpenTime: String? = null,
    @JsonProperty("mealpal_now_close_time") val mealpalNowCloseTime: String? = null
)
