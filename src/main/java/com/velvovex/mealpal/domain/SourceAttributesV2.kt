/*
 * Serializes as a location plus platform pair. Each object fixes its location, Custom accepts any,
 * and all keep the default platform string.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonProperty

sealed class SourceAttributesV2(
    @JsonProperty("location") val location: String,
    @JsonProperty("platform") val platform: String = "Android 2.9.20.22120"
) {
    object Invite : SourceAttributesV2("invite")
    object WorkAddressModal : SourceAttributesV2("work-address-modal")
    object Refer : SourceAttributesV2("refer")
    object RAF : SourceAttributesV2("raf_popup")
    object Savings : SourceAttributesV2("savings")
    class Custom(location: String) : SourceAttributesV2(location)
}
