/*
 * Wraps the subscription tags found under the JSON key properties.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionTagResponse(

        val properties: SubscriptionTags

)
