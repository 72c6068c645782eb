package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Nothing reads the answer to a skip, so every key is ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SkipResponse
