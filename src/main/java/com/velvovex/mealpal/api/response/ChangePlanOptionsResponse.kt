/*
 * This class has no fields, so any JSON object maps to an empty instance.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ChangePlanOptionsResponse
