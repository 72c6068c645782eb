/*
 * Carries a new address picked on a map, which Jackson writes under the snake_case keys given in
 * each JsonProperty, with the coordinates sent as "lat" and "long".
 */
package com.velvovex.mealpal.api.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreateMapAddressRequest {

    @JsonProperty("city_id")
    private String cityId;

    @JsonProperty("full_address")
    private String fullAddress;

    /**
     * Primitive doubles start at 0.0, so a coordinate that is never set is sent as 0 rather than
     * left out.
     */
    @JsonProperty("lat")
    private double latitude;

    @JsonProperty("long")
    private double longitude;

    /**
     * Only this field annotation names the key; the accessors are isDefault and setDefault.
     */
    @JsonProperty("is_default")
    private boolean isDefault;

    @JsonProperty("address_type")
    private String addressType;

    public String getAddressType() {
        return addressType;
    }

    public String getCityId() {
        return cityId;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
