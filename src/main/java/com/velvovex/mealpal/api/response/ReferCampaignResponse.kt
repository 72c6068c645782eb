/*
 * Holds the referral campaign text read from JSON, with unknown keys skipped; isActive decides
 * from the promo flag and the footer content whether the campaign counts as running.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ReferCampaignResponse(
        @JsonProperty("sender_prize_text") val senderPrizeText: String? = null,
        @JsonProperty("receiver_prize_text") val receiverPrizeText: String? = null,
        @JsonProperty("footer_content") val footerContent: String? = null,
        @JsonProperty("promo") val promo: Boolean = false,
        @JsonProperty("promo_text") val promoText: String? = null,
        @JsonProperty("time_until_review") val timeUntilReview: String? = null,
        @JsonProperty("invite_from_contacts_allowed") val invite_from_contacts_allowed: Boolean?
) {
    /**
     * True only when promo is set and the footer differs from the default key, so a null footer
     * with promo true still gives true.
     */
    fun isActive(): Boolean = promo && footerContent != DEFAULT_FOOTER_KEY

    companion object {
        const val DEFAULT_FOOTER_KEY = "SIGNUP.DEFAULT_FOOTER"
    }
}
