package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonProperty

data class PasswordResetRequest(@JsonProperty("email") val email: String)
