/*
 * Models the JSON body of a bulk ticket send as a list of tickets, each holding a recipient email
 * and an optional meal name.
 */
package com.velvovex.mealpal.invite.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class InviteRequest (
        @JsonProperty("tickets") val tickets: List<InviteTicket>

) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    class InviteTicket(
            @JsonProperty("recipient_email") val recipient_email: String,
            @JsonProperty("meal_name") val meal_name: String?
    )
}
