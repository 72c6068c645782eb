/*
 * Carries a partial update of seven notification and sharing preferences. Each one is a boxed
 * Boolean that starts null, and NON_NULL inclusion leaves null values out of the JSON. As a
 * result, only the preferences given through a setter are sent.
 */
package com.velvovex.mealpal.api.request;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class UpdateAccountPreferenceRequest {

    /**
     * The class-level NON_NULL already covers this field; this field annotation repeats it.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean afternoon_kitchen_open_email;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean afternoon_kitchen_open_push;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean coworker_meal_recommendation_push;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean coworker_social_sharing;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean morning_reservation_reminder_email;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean morning_reservation_reminder_push;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean receipt_emails;

    /**
     * All seven preferences start null, so an object with no setter calls serializes as an empty
     * object.
     */
    public UpdateAccountPreferenceRequest() {
    }

    /**
     * Each getter returns the boxed value, which is null for a preference that was never set;
     * unboxing that into a boolean throws NullPointerException.
     */
    public Boolean isAfternoon_kitchen_open_email() {
        return afternoon_kitchen_open_email;
    }

    public Boolean isAfternoon_kitchen_open_push() {
        return afternoon_kitchen_open_push;
    }

    public Boolean isCoworker_meal_recommendation_push() {
        return coworker_meal_recommendation_push;
    }

    public Boolean isCoworker_social_sharing() {
        return coworker_social_sharing;
    }

    public Boolean isMorning_reservation_reminder_email() {
        return morning_reservation_reminder_email;
    }

    public Boolean isMorning_reservation_reminder_push() {
        return morning_reservation_reminder_push;
    }

    public Boolean isReceipt_emails() {
        return receipt_emails;
    }

    /**
     * Setters take a primitive boolean, which is autoboxed, so once a preference is set it cannot
     * be put back to null through a setter.
     */
    public void setAfternoon_kitchen_open_email(boolean afternoon_kitchen_open_email) {
        this.afternoon_kitchen_open_email = afternoon_kitchen_open_email;
    }

    public void setAfternoon_kitchen_open_push(boolean afternoon_kitchen_open_push) {
        this.afternoon_kitchen_open_push = afternoon_kitchen_open_push;
    }

    public void setCoworker_meal_recommendation_push(boolean coworker_meal_recommendation_push) {
        this.coworker_meal_recommendation_push = coworker_meal_recommendation_push;
    }

    public void setCoworker_social_sharing(boolean coworker_social_sharing) {
        this.coworker_social_sharing = coworker_social_sharing;
    }

    public void setMorning_reservation_reminder_email(boolean morning_reservation_reminder_email) {
        this.morning_reservation_reminder_email = morning_reservation_reminder_email;
    }

    public void setMorning_reservation_reminder_push(boolean morning_reservation_reminder_push) {
        this.morning_reservation_reminder_push = morning_reservation_reminder_push;
    }

    public void setReceipt_emails(boolean receipt_emails) {
        this.receipt_emails = receipt_emails;
    }
}
