/*
 * Holds app configuration read from one JSON object. It covers feature on/off flags, and lists of
 * cities, countries and postcodes that gate features. It also has minimum and recommended app
 * versions with an update period, two raf show periods, and five tile values for the signup
 * screen. Every field is nullable, so a key absent from the JSON leaves its field null, and
 * unknown keys are skipped.
 */
package com.velvovex.mealpal.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ConfigFileResponse constructor(
    @JsonProperty("is_local_file") val isLocalFile: Boolean?,
    @JsonProperty("feature_payment_failure_enabled") val isFeaturePaymentFailureEnabled: Boolean?,
    @JsonProperty("feature_require_meal_rating") val isFeatureRequireMealRating: Boolean?,
    @JsonProperty("feature_prompt_play_store_rating") val isFeaturePromptPlayStoreRating: Boolean?,
    @JsonProperty("feature_pick_up_anyway") val isFeaturePickUpAnyway: Boolean?,
    @JsonProperty("feature_donate_a_cycle") val isFeature_donate_a_cycle: Boolean?,
    @JsonProperty("feature_hold_reactivation_city_whitelist") val feature_hold_reactivation_city_whitelist: List<String>? = null,
    @JsonProperty("feature_delivery_supported_postcodes") val feature_delivery_supported_postcodes: List<String>? = null,
    @JsonProperty("enabled_auto_refill_countries") val enabledAutoRefillCountries: List<String>? = null,
    @JsonProperty("default_utm_content") val defaultUtmContent: String? = null,
    @JsonProperty("enabled_pause_for_cities") val enabledPauseForCities: List<String>? = null,
    @JsonProperty("enabled_plan_change_cancel_cities") val enabledPlanChangeCancelCities: List<String>? = null,
    @JsonProperty("feature_pickup_for_a_friend") val isFeaturePickupForFriend: Boolean?,
    @JsonProperty("min_supported_app_version") val minSupportedAppVersion: String? = null,
    @JsonProperty("min_recommended_app_version") val minRecommendedAppVersion: String? = null,
    @JsonProperty("recommend_to_update_period") val updatePeriod: Long? = null,
    @JsonProperty("raf_promo_campaign_show_period") val rafPromoCampaignShowPeriod: Int?,
    @JsonProperty("raf_evergreen_show_period") val rafEvergreenShowPeriod: Int?,
    @JsonProperty("signup_screen_tiles_utms") val signup_screen_tiles_utms: Utms? = null,
    @JsonProperty("data_deletion_available") val data_deletion_available: Boolean? = null,
    @JsonProperty("phone_signup_available_android") val phoneSignupAvailable: Boolean? = null,

    ) {
    // Holds the five optional values under signup_screen_tiles_utms, keyed tile1 to tile5. Unknown
    // keys are skipped, so any further tile key is dropped.
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Utms(
        @JsonProperty("tile1") val tile1: String?,
        @JsonProperty("tile2") val tile2: String?,
        @JsonProperty("tile3") val tile3: String?,
        @JsonProperty("tile4") val tile4: String?,
        @JsonProperty("tile5") val tile5: String?
    )

}
