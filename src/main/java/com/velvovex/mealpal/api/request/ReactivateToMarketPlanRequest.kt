/*
 * Carries a hold intent id, a flag that asks for a market plan, and source attributes.
 */
package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonInclude(JsonInclude.Include.NON_NULL)
class ReactivateToMarketPlanRequest(
	@get:JsonProperty("hold_intent_id") val holdIntentId: String,
	@get:JsonProperty("request_market_plan") val requestMarketPlan: Boolean,
	@get:JsonProperty("source_attributes") val sourceAttributes: SourceAttributes
)
