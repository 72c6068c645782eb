/*
 * Carries one city id under the key city_id, set only by the constructor.
 */
package com.velvovex.mealpal.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateCityRequest {

    @JsonProperty("city_id")
    private String cityId;

    public UpdateCityRequest(String cityId) {
        this.cityId = cityId;
    }
}
