/*
 * Wraps an InviteRequest so it is sent nested under an invite key.
 */
package com.velvovex.mealpal.api.request

data class CreateInviteRequest(val invite: InviteRequest)
