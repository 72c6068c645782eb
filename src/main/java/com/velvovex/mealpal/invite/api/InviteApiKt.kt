/*
 * Sends one invite by wrapping the email and the optional meal name in a one-ticket bulk request.
 */
@file:JvmName("InviteApiKt")

package com.velvovex.mealpal.invite.api

suspend fun InviteApi.invite(email: String, mealName: String?): InviteApi.AvailableResponse {
    val body = InviteRequest(listOf(InviteRequest.InviteTicket(email, mealName)))
    return invite(body)
}
