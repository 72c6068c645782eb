/*
 * Optional markdown texts read from JSON by Jackson; any key that is absent stays null through the
 * defaults, and unknown keys are ignored.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class KitchenClosedDetails(
    @JsonProperty("title_markdown")
    val titleMarkWon: String? = null,
    @JsonProperty("subtitle_markdown")
    val subtitleMarkdown: String? = null,
    @JsonProperty("body_first_line_markdown")
    val bodyFirstLineMarkdown: String? = null,
    @JsonProperty("body_third_line_markdown")
    val bodyThirdLineMarkdown: String? = null
)
