/*
 * Carries a meal reservation: schedule id, pickup time, kitchen mode and quantity, all as strings,
 * plus source attributes.
 */
package com.velvovex.mealpal.api.request;

public class ReserveMealRequest {

    private String kitchen_mode;

    private String pickup_time;

    /**
     * Quantity is kept as a String, so a number is sent as text and is not checked here.
     */
    private String quantity;

    private String schedule_id;

    private SourceAttributes source_attributes;

    /**
     * Leaves every field null, to be filled in through the setters.
     */
    public ReserveMealRequest() {
    }

    /**
     * The argument order is schedule, pickup time, kitchen mode, quantity, location. The four
     * strings share a type, so mixing them up still compiles.
     */
    public ReserveMealRequest(String schedule_id, String pickup_time, String kitchen_mode, String quantity, SourceAttributes.Location location) {
        this.schedule_id = schedule_id;
        this.pickup_time = pickup_time;
        this.kitchen_mode = kitchen_mode;
        this.quantity = quantity;
        this.source_attributes = new SourceAttributes(location);
    }

    public String getKitchen_mode() {
        return kitchen_mode;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    /**
     * The fully qualified name is the same class as the unqualified SourceAttributes in this
     * package.
     */
    public com.velvovex.mealpal.api.request.SourceAttributes getSource_attributes() {
        return source_attributes;
    }

    public void setKitchen_mode(String kitchen_mode) {
        this.kitchen_mode = kitchen_mode;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public void setSource_attributes(com.velvovex.mealpal.api.request.SourceAttributes source_attributes) {
        this.source_attributes = source_attributes;
    }
}
