/*
 * Invite data: email, country code, utm and source attributes. NON_NULL leaves out zip or
 * post_code when it is null.
 */
package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_NULL)
data class InviteRequest(
    val email: String,
    val country_code: String,
    val utm: String,
    val zip: String?,
    val post_code: String?,
    val source_attributes: SourceAttributes
)
