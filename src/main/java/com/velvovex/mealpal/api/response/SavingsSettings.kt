/*
 * Describes savings levels read from JSON: a markdown title and subtitle for the whole screen plus
 * a list of levels, each carrying its own markdown text, an image URL and the range of amounts it
 * covers.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SavingsSettings(
        @JsonProperty("title_markdown") val title_markdown: String,
        @JsonProperty("subtitle_markdown") val subtitle_markdown: String,
        @JsonProperty("levels") val levels: List<Level>
) {
    /**
     * Limits are whole cents held in Int fields, so 1250 means 12.50 of the currency; the upper
     * limit also arrives as a preformatted display string.
     */
    class Level(
            @JsonProperty("level") val level: String,
            @JsonProperty("current_level_markdown") val current_level_markdown: String,
            @JsonProperty("image_url") val image_url: String,
            @JsonProperty("title_markdown") val title_markdown: String,
            @JsonProperty("subtitle_markdown") val subtitle_markdown: String,
            @JsonProperty("description_markdown") val description_markdown: String,
            @JsonProperty("formatted_upper_limit_amount") val formatted_upper_limit_amount: String,
            @JsonProperty("lower_limit_amount_cents") val lower_limit_amount_cents: Int,
            @JsonProperty("upper_limit_amount_cents") val upper_limit_amount_cents: Int

    )
}
