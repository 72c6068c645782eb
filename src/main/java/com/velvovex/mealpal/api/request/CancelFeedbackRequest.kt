/*
 * Holds cancel feedback: an optional comment, a numeric score and source attributes. Jackson
 * leaves out comments when it is null.
 */
package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonInclude

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonInclude(JsonInclude.Include.NON_NULL)
class CancelFeedbackRequest(
    val comments: String?,
    val score: Int,
    val source: SourceAttributes
)
