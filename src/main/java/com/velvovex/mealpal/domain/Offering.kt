/*
 * Holds seven nullable lunch and dinner flags read from JSON; null means the key was absent or
 * null, which callers must treat separately from false. As a plain class it compares by identity,
 * not by flag values.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Offering(
    @param:JsonProperty("lunch_subscription") val lunchSubscription: Boolean?,
    @param:JsonProperty("dinner_subscription") val dinnerSubscription: Boolean?,

    @param:JsonProperty("lunch_membership") val lunchMembership: Boolean?,

    @param:JsonProperty("lunch_credits") val lunchCredits: Boolean?,

    @param:JsonProperty("dinner_suburb") val dinnerSuburb: Boolean?,

    @param:JsonProperty("dinner_credits") val dinnerCredits: Boolean?,

    @param:JsonProperty("dinner_delivery") val dinnerDelivery: Boolean?
)
