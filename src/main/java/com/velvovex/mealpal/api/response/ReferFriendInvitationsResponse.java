/*
 * Carries landing_url from a JSON response. Both accessors carry that key, so Jackson binds it
 * despite their camelCase names and skips every other key.
 */
package com.velvovex.mealpal.api.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReferFriendInvitationsResponse {

	private String landing_url;

	@JsonProperty("landing_url")
	public String getLandingUrl() {
		return landing_url;
	}

	@JsonProperty("landing_url")
	public void setLandingUrl(String landing_url) {
		this.landing_url = landing_url;
	}
}
