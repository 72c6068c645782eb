/*
 * Models the signed-in user profile that Jackson builds from JSON, skipping unknown keys and
 * parsing the timestamp fields from fixed-format strings. Derived getters turn name, plan, status
 * and card fields into display or log text. Predicate methods combine city flags, status codes and
 * spending strategy to decide marketplace and dinner access. Apart from tosAcceptedAt and the
 * favourites list, fields stay fixed after construction.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvovex.mealpal.api.OnboardingEvent as MealPalOnboardingEvent
import java.util.Date
import java.util.Locale

/**
 * The JSON key emailRemainder binds to the emailReminder property. The date patterns match Z as a
 * literal character, so those timestamps are read in the ObjectMapper's configured time zone.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MealPalUser(
        @JsonProperty("id") val id: String,
        @JsonProperty("objectId") val objectId: String?,
        @JsonProperty("email") val email: String,
        @JsonProperty("sessionToken") val sessionToken: String?,
        @JsonProperty("firstName") val firstName: String?,
        @JsonProperty("lastName") val lastName: String?,
        @JsonProperty("type") val type: String?,
        @JsonProperty("emailRemainder") val emailReminder: Boolean?,
        @JsonProperty("status") val status: Int,
        @JsonProperty("lunch_status") val lunchStatus: Int?,
        @JsonProperty("dinner_status") val dinnerStatus: Int?,
        @JsonProperty("preferenceStep") val preferenceStep: Int?,
        @JsonProperty("createdAt") @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING) val createdAt: Date?,
        @JsonProperty("updatedAt") @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING) val updatedAt: Date?,
        @JsonProperty("tosAcceptedAt") @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING) var tosAcceptedAt: Date?,
        @JsonProperty("dinnerPlanType") val dinnerPlanType: String?,
        @JsonProperty("dinnerRollover") val dinnerRollover: Boolean?,
        @JsonProperty("freeTrialStatus") val freeTrialStatus: String?,
        @JsonProperty("inviteCode") val inviteCode: String?,
        @JsonProperty("lunchPlanType") val lunchPlanType: String?,
        @JsonProperty("lastTouchUtmContent") val lastTouchUtmContent: String?,
        @JsonProperty("lunchRollover") val lunchRollover: Boolean?,
        @JsonProperty("phoneVerifiedAt") val phoneVerifiedAt: String?,
        @JsonProperty("avatarUrl") val avatarUrl: String?,
        @JsonProperty("coworkerSocialSharing") val coworkerSocialSharing: Boolean?,
        @JsonProperty("tt_visitor_id") val ttVisitorId: String?,
        @JsonProperty("marketingEmailsConsentRequired") val marketingEmailsConsentRequired: Boolean?,
        @JsonProperty("brazeIdentifierId") val brazeIdentifierId: String?,
        @JsonProperty("populationId") val populationId: Int?,
        @JsonProperty("howHeard") val howHeard: String?,
        @JsonProperty("howHeardFriendName") val howHeardFriendName: String?,
        @JsonProperty("friendlyUrl") val friendlyUrl: String?,
        @JsonProperty("favoriteRestaurants") val favoriteRestaurantsIds: List<String>?,
        @JsonProperty("planType") val planType: String?,
        @JsonProperty("lunchSpendingStrategy") val lunchSpendingStrategy: SpendingStrategy?,
        @JsonProperty("dinnerSpendingStrategy") val dinnerSpendingStrategy: SpendingStrategy?,
        @JsonProperty("inLimbo") val inLimbo: Boolean?,
        @JsonProperty("meal_ticket_send_count") val mealTicketSendCount: Int?,
        @JsonProperty("meal_ticket_send_limit") val mealTicketSendLimit: Int?,
        @JsonProperty("lastReservationCoordinates") val lastReservationCoordinates: Coordinates?,
        @JsonProperty("activePaymentCard") val activePaymentCard: PaymentCard?,
        @JsonProperty("availableOnboardingEvents") val availableOnboardingEvents: List<OnboardingEvent>?,
        @JsonProperty("currentStripePublishableKey") val currentStripePublishableKey: String?,
        @JsonProperty("city") val city: City?,
        @JsonProperty("workspaceEnabled") val workspaceEnabled: Boolean?,
        @JsonProperty("workspace") val workspace: Workspace?,
        @JsonProperty("sawWorkspaceGuideAt") @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING) val sawWorkspaceGuideAt: Date?,
        @JsonProperty("recommendationsEnabled") val recommendationsEnabled: Boolean?
) {

    // Takes the first character of each name, and a null or empty name adds nothing. So firstName
    // "ada" with no lastName gives "A", and no names give an empty string. Locale.US keeps the
    // uppercasing independent of the device locale.
    val initials: String
        get() {
            val first = firstName?.firstOrNull()?.toString() ?: ""
            val last = lastName?.firstOrNull()?.toString() ?: ""
            return (first + last).uppercase(Locale.US)
        }

    // Needs both names non-blank: "Ada" and "Lovelace" give "Ada L". If either name is null or
    // blank, the fixed text "MealPal" is returned.
    val firstNamePlusInitial: String
        get() {
            return if (firstName != null && firstName.isNotBlank() && lastName != null && lastName.isNotBlank()) {
                val initial = lastName.first()
                "$firstName $initial"
            } else {
                "MealPal"
            }
        }

    // The cast succeeds only when the runtime list is a java.util.ArrayList. A null list or any
    // other List type makes the call do nothing, and duplicates are not checked.
    fun addFavoriteRestaurant(id: String) {
        (favoriteRestaurantsIds as? ArrayList<String>)?.add(id)
    }

    // Uses the same cast rule as addFavoriteRestaurant and removes the first matching id; an
    // absent id leaves the list unchanged.
    fun removeFavoriteRestaurant(id: String) {
        (favoriteRestaurantsIds as? ArrayList<String>)?.remove(id)
    }

    // Only ProductType.dinner selects the dinner strategy; every other product type falls back to
    // lunch. Either result may be null.
    fun getSpendingStrategy(productType: ProductType) = when (productType) {
        ProductType.dinner -> dinnerSpendingStrategy
        else -> lunchSpendingStrategy
    }

    // A missing city or a null dinner flag counts as false, and marketplace users never get
    // dinner.
    fun dinnerAvailable() = (city?.dinner ?: false) && !isMarketplace()

    // All three must hold: the city's lunchMarketplace flag is set (a null city counts as false),
    // status equals one of the three marketplace codes, and lunch spending uses currency.
    fun isMarketplace(): Boolean {
        val isMarketplaceCity = city?.lunchMarketplace ?: false
        val isMarketplaceStatus = status == UserStatus.ACTIVE_MARKETPLACE.status || status == UserStatus.FORMER_MARKETPLACE.status || status == UserStatus.LAPSED_MARKETPLACE.status
        val isCurrencySpending = lunchSpendingStrategy == SpendingStrategy.currency
        return isMarketplaceCity && isMarketplaceStatus && isCurrencySpending
    }

    // True when the active card's status is valid and also when there is no card; any other status
    // on an existing card gives false.
    fun hasValidPaymentCard(): Boolean =
        activePaymentCard?.status == PaymentCardStatus.valid || activePaymentCard == null

    // Matches on each entry's event field; a null list gives false.
    fun hasOnboardingEvent(event: MealPalOnboardingEvent): Boolean =
        availableOnboardingEvents?.any { it.event == event.event } ?: false

    // Null values render as the text null in these description strings.
    val statusDescription: String
        get() = "status: $status, lunch: $lunchStatus, dinner: $dinnerStatus"

    val lunchPlanDescription: String
        get() = "type: $lunchPlanType, rollover: $lunchRollover, spendingStrategy: $lunchSpendingStrategy"

    val dinnerPlanDescription: String
        get() = "type: $dinnerPlanType, rollover: $dinnerRollover, spendingStrategy: $dinnerSpendingStrategy"

    // The literal "null" is returned when there is no active card.
    val creditCardDescription: String
        get() = if (activePaymentCard != null) "status: ${activePaymentCard.status}, riskLevel: ${activePaymentCard.riskLevel}" else "null"

    // firstName must be non-null and non-empty, so a blank name still passes; workspace and
    // phoneVerifiedAt only need to be present.
    fun workspaceSignupCompleted() = !firstName.isNullOrEmpty() && workspace != null && phoneVerifiedAt != null
}
