/*
 * Carries two subscription expiration dates that Jackson reads and writes as plain year-month-day
 * strings, ignoring any other keys in the payload.
 */
package com.velvovex.mealpal.api.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompactSubscriptionResponse {
    /**
     * The pattern has no time part, so writing drops the time of day, and Jackson applies UTC to
     * the pattern unless the mapper sets another time zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
    private Date subscribedAtExpiration;
    @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
    private Date subscribedAtStartExpiration;

    public CompactSubscriptionResponse() {}

    public Date getSubscribedAtExpiration() {
        return subscribedAtExpiration;
    }

    public Date getSubscribedAtStartExpiration() {
        return subscribedAtStartExpiration;
    }

    public void setSubscribedAtExpiration(Date subscribedAtExpiration) {
        this.subscribedAtExpiration = subscribedAtExpiration;
    }

    public void setSubscribedAtStartExpiration(Date subscribedAtStartExpiration) {
        this.subscribedAtStartExpiration = subscribedAtStartExpiration;
    }
}
