/*
 * Declares the Retrofit endpoint that posts a bulk meal ticket send and reads back the sender's
 * current send count and limit. One shared instance is built from the common Retrofit provider on
 * first access.
 */
package com.velvovex.mealpal.invite.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvovex.mealpal.api.RetrofitProvider
import retrofit2.http.Body
import retrofit2.http.POST

interface InviteApi {

    /**
     * Unknown response fields are ignored, so only the count and the limit are bound.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class AvailableResponse(
            @JsonProperty("meal_ticket_send_count") val mealTicketSendCount: Int,
            @JsonProperty("meal_ticket_send_limit") val mealTicketSendLimit: Int
    )

    @POST("/api/v1/meal_ticket_bulk_sends")
    suspend fun invite(@Body body: InviteRequest): AvailableResponse

    companion object {
        val instance: InviteApi by lazy {
            RetrofitProvider.instance.create(InviteApi::class.java)
        }
    }
}
