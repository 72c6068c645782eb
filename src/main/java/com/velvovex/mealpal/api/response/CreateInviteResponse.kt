/*
 * Wraps the "invite" JSON object in an InviteResponse, empty if absent.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreateInviteResponse(val invite: InviteResponse = InviteResponse())
