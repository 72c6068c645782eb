/*
 * Carries sign-up details. Email and password take their JSON keys from their accessor names, and
 * the other fields take theirs from JsonProperty.
 */
package com.velvovex.mealpal.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreateUserRequest {

    @JsonProperty("city_id")
    private String cityId;

    /**
     * Defaults to the MARKETPLACE location, which the SourceAttributes serializer writes as
     * "marketplace" along with the platform string; setSourceAttributes replaces it.
     */
    @JsonProperty("source_attributes")
    private com.velvovex.mealpal.api.request.SourceAttributes sourceAttributes = new com.velvovex.mealpal.api.request.SourceAttributes(com.velvovex.mealpal.api.request.SourceAttributes.Location.MARKETPLACE);

    /**
     * Starts null and has a getter but no setter in this class, so nothing here can give it a
     * value.
     */
    @JsonProperty("utm_content")
    private String utmContent = null;

    private String email;

    private String password;

    public String getCityId() {
        return cityId;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public com.velvovex.mealpal.api.request.SourceAttributes getSourceAttributes() {
        return sourceAttributes;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSourceAttributes(com.velvovex.mealpal.api.request.SourceAttributes sourceAttributes) {
        this.sourceAttributes = sourceAttributes;
    }
}
