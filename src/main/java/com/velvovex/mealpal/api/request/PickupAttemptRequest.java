/*
 * Carries one pickup attempt at a restaurant for a reservation, with its start time, product
 * offering and a forced-success flag, all set by the constructor. Its SourceAttributes is the
 * nested class declared here, not the package-level one. It therefore serializes as just a
 * platform of "android", with no location.
 */
package com.velvovex.mealpal.api.request;

public class PickupAttemptRequest {

    /**
     * Kept as a plain string; no format is checked here.
     */
    private String initiated_at;
    private String product_offering;
    private String reservation_id;
    private String restaurant_id;
    /**
     * Inside this class the name resolves to the nested SourceAttributes below, which has no
     * Location and no custom serializer.
     */
    private SourceAttributes source_attributes = new SourceAttributes();
    private boolean forced_success;

    /**
     * The parameters come in the order restaurant, reservation, offering, time, flag, which
     * differs from the field declarations. Swapping two of the strings still compiles without
     * error.
     */
    public PickupAttemptRequest(String restaurantId, String reservationId, String productOffering,
                                String initiatedAt, boolean forcedSuccess) {
        this.restaurant_id = restaurantId;
        this.reservation_id = reservationId;
        this.product_offering = productOffering;
        this.initiated_at = initiatedAt;
        this.forced_success = forcedSuccess;
    }


    public String getInitiated_at() {
        return initiated_at;
    }

    public String getProduct_offering() {
        return product_offering;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public SourceAttributes getSource_attributes() {
        return source_attributes;
    }

    public boolean isForced_success() {
        return forced_success;
    }

    public void setForced_success(boolean forced_success) {
        this.forced_success = forced_success;
    }

    public void setInitiated_at(String initiated_at) {
        this.initiated_at = initiated_at;
    }

    public void setProduct_offering(String product_offering) {
        this.product_offering = product_offering;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setSource_attributes(SourceAttributes source_attributes) {
        this.source_attributes = source_attributes;
    }

    public static class SourceAttributes {
        private String platform = "android";

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
