/*
 * Models a restaurant lookup response as Jackson binds it: a result list of Restaurant records,
 * each nesting a City and a Neighborhood object. Jackson fills all three record types through
 * their no-argument constructors and setters, and none of them compute or check anything. Most
 * values, including coordinates, timestamps and tax rate, are kept as strings exactly as received.
 */
package com.velvovex.mealpal.api.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetRestaurantByIdResponse {

    /**
     * The result arrives as a list and is null if the payload has no result key, so callers must
     * handle a null or empty list before reading its first element.
     */
    private List<Restaurant> result;

    public List<Restaurant> getResult() {
        return result;
    }

    /**
     * Stores the reference as given, so later changes to the passed list show through getResult.
     */
    public void setResult(List<Restaurant> result) {
        this.result = result;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class City {
        /**
         * Jackson derives the property name __type from get__type and set__type, so this binds to
         * a JSON key spelled exactly __type.
         */
        private String __type;
        @JsonProperty("city_code")
        private String cityCode;
        /**
         * className and objectId are copied as given; nothing here relates them to id or checks
         * that they are set.
         */
        private String className;
        private String id;
        /**
         * Coordinates are strings, so any numeric use requires parsing by the caller.
         */
        @JsonProperty("latitude")
        private String latitude;
        @JsonProperty("longitude")
        private String longitude;
        private String name;
        private String objectId;
        private String state;
        /**
         * timezone is a primitive int, so a missing key reads as 0 and cannot be told apart from
         * an explicit zero.
         */
        private int timezone;

        /**
         * Jackson needs this no-argument constructor to create instances before it calls the
         * setters.
         */
        public City() {
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getClassName() {
            return className;
        }

        public String getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongit() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getState() {
            return state;
        }

        public int getTimezone() {
            return timezone;
        }

        public String get__type() {
            return __type;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongit(String longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTimezone(int timezone) {
            this.timezone = timezone;
        }

        public void set__type(String type) {
            this.__type = type;
        }
    }

    /**
     * Neighborhood carries no ignoreUnknown annotation, so a key that matches none of its six
     * properties is handled by the mapper's own unknown-property setting rather than skipped here.
     */
    public static class Neighborhood {

        private String __type;
        private String className;
        /**
         * createdAt and updatedAt stay as unparsed strings; no date format is applied.
         */
        private String createdAt;
        private String name;
        private String objectId;
        private String updatedAt;

        public String getClassName() {
            return className;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getName() {
            return name;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String get__type() {
            return __type;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void set__type(String type) {
            this.__type = type;
        }
    }

    /**
     * One restaurant entry; city and neighborhood are nested objects that Jackson deserializes
     * into the City and Neighborhood types above.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Restaurant {

        /**
         * Same __type handling as in City: binding relies on the get__type and set__type accessor
         * names.
         */
        private String __type;
        private String address;
        private City city;
        private String className;
        private String createdAt;
        private String latitude;
        private String longitude;
        /**
         * Lunch opening and closing times are kept as strings exactly as received, with no
         * parsing.
         */
        private String lunchClose;
        private String lunchOpen;
        private String name;
        private Neighborhood neighborhood;
        /**
         * objectId is the only identifier in this type; it is a string with no format check.
         */
        private String objectId;
        private String state;
        /**
         * taxRate is a string, so arithmetic requires the caller to parse it first.
         */
        private String taxRate;
        private String updatedAt;
        /**
         * Primitive boolean: a missing visible key leaves the restaurant marked false.
         */
        private boolean visible;

        public Restaurant() {
        }

        public String getAddress() {
            return address;
        }

        public City getCity() {
            return city;
        }

        public String getClassName() {
            return className;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLunchClose() {
            return lunchClose;
        }

        public String getLunchOpen() {
            return lunchOpen;
        }

        public String getName() {
            return name;
        }

        public Neighborhood getNeighborhood() {
            return neighborhood;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getState() {
            return state;
        }

        public String getTaxRate() {
            return taxRate;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String get__type() {
            return __type;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(City city) {
            this.city = city;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLunchClose(String lunchClose) {
            this.lunchClose = lunchClose;
        }

        public void setLunchOpen(String lunchOpen) {
            this.lunchOpen = lunchOpen;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeighborhood(Neighborhood neighborhood) {
            this.neighborhood = neighborhood;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTaxRate(String taxRate) {
            this.taxRate = taxRate;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void set__type(String type) {
            this.__type = type;
        }
    }
}
