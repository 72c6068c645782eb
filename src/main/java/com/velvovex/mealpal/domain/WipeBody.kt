/*
 * Request body carrying a single email, serialized under the email key.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonProperty

class WipeBody(@JsonProperty("email") val email: String)
