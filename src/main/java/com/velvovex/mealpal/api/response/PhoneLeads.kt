/*
 * Holds a phone lead's id from JSON, ignoring unknown fields, with an empty default.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PhoneLeads(
    val id: String = ""
)
