/*
 * Holds a user's notification and sharing preferences as seven nullable flags, read from and
 * written to JSON under snake_case keys. Each flag can be read publicly but changed only through
 * its explicit set method, which carries the matching @JsonProperty name for decoding. A key
 * missing from the input leaves its flag null, and the NON_NULL rule then leaves that flag out
 * when the object is serialized again.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys in the payload are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class AccountPreferenceResponse {
   /**
    * The getter carries both the JSON name and the NON_NULL rule, so a null flag is left out of
    * the output instead of being written as null.
    */
   @JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonProperty("afternoon_kitchen_open_email")
   var isAfternoonKitchenOpenEmail: Boolean? = null
      /**
       * With the Kotlin setter private, the annotated set method further down is the only way to
       * change this value from outside the class.
       */
      private set

   @JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonProperty("afternoon_kitchen_open_push")
   var isAfternoonKitchenOpenPush: Boolean? = null
      private set

   @JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonProperty("coworker_meal_recommendation_push")
   var isCoworkerMealRecommendationPush: Boolean? = null
      private set

   @JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonProperty("coworker_social_sharing")
   var isCoworkerSocialSharing: Boolean? = null
      private set

   @JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonProperty("morning_reservation_reminder_email")
   var isMorningReservationReminderEmail: Boolean? = null
      private set

   @JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonProperty("morning_reservation_reminder_push")
   var isMorningReservationReminderPush: Boolean? = null
      private set

   /**
    * Unlike the other flags, this one has no is prefix, so its getter is getReceiptEmails. The
    * JSON name still comes from the annotation.
    */
   @JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonInclude(JsonInclude.Include.NON_NULL)
   @get:JsonProperty("receipt_emails")
   var receiptEmails: Boolean? = null
      private set

   /**
    * The parameter is a non-null Boolean, so a flag that has been set cannot be put back to null
    * through these methods.
    */
   @JsonInclude(JsonInclude.Include.NON_NULL)
   @JsonProperty("afternoon_kitchen_open_email")
   fun setAfternoonKitchenOpenEmail(afternoon_kitchen_open_email: Boolean) {
      isAfternoonKitchenOpenEmail = afternoon_kitchen_open_email
   }

   @JsonInclude(JsonInclude.Include.NON_NULL)
   @JsonProperty("afternoon_kitchen_open_push")
   fun setAfternoonKitchenOpenPush(afternoon_kitchen_open_push: Boolean) {
      isAfternoonKitchenOpenPush = afternoon_kitchen_open_push
   }

   @JsonInclude(JsonInclude.Include.NON_NULL)
   @JsonProperty("coworker_meal_recommendation_push")
   fun setCoworkerMealRecommendationPush(coworker_meal_recommendation_push: Boolean) {
      isCoworkerMealRecommendationPush = coworker_meal_recommendation_push
   }

   @JsonInclude(JsonInclude.Include.NON_NULL)
   @JsonProperty("coworker_social_sharing")
   fun setCoworkerSocialSharing(coworker_social_sharing: Boolean) {
      isCoworkerSocialSharing = coworker_social_sharing
   }

   @JsonInclude(JsonInclude.Include.NON_NULL)
   @JsonProperty("morning_reservation_reminder_email")
   fun setMorningReservationReminderEmail(morning_reservation_reminder_email: Boolean) {
      isMorningReservationReminderEmail = morning_reservation_reminder_email
   }

   @JsonInclude(JsonInclude.Include.NON_NULL)
   @JsonProperty("morning_reservation_reminder_push")
   fun setMorningReservationReminderPush(morning_reservation_reminder_push: Boolean) {
      isMorningReservationReminderPush = morning_reservation_reminder_push
   }

   @JsonInclude(JsonInclude.Include.NON_NULL)
   @JsonProperty("receipt_emails")
   fun setReceiptEmails(receipt_emails: Boolean) {
      receiptEmails = receipt_emails
   }
}
