package com.velvovex.mealpal.api.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body of POST login. The email goes out as username; a null fingerprinter id or utm content is
 * sent as null.
 */
class LoginRequest(
    @JsonProperty("username") val username: String,
    @JsonProperty("password") val password: String,
    @JsonProperty("fingerprinter_id") val fingerprinterId: String?
) {
    @JsonProperty("utm_content")
    var utmContent: String? = null
}
