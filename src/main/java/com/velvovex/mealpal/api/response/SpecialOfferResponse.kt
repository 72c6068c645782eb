/*
 * Carries the text of a special offer for a plan, read from snake_case JSON keys into mutable
 * nullable fields with unknown keys skipped; being Serializable, it can be written out with Java
 * serialization.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class SpecialOfferResponse : Serializable {

    @JsonProperty("plan_title")
    var planTitle: String? = null

    @JsonProperty("special_offer_title")
    var specialOfferTitle: String? = null

    @JsonProperty("special_offer_subtitle")
    var specialOfferSubtitle: String? = null

    @JsonProperty("plan_details")
    var planDetails: List<String>? = null

    @JsonProperty("call_to_action")
    var callToAction: String? = null

    @JsonProperty("plan_id")
    var planId: String? = null

}
