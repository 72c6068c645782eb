/*
 * Data class pairing an id with an optional markdown string. Equality and hashing use both fields,
 * and unknown JSON keys are skipped.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MenuDiscount(
    @JsonProperty("id") val id: String,
    @JsonProperty("discount_percentage_markdown") var discountPercentageMarkdown: String?)
