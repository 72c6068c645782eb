/*
 * Holds remote feature flags and the app-update prompt state as two state flows. The config flow
 * starts from the copy saved in shared preferences, or from defaults when none is saved. After
 * every app wake-up except the first, loadConfig fetches the JSON config, maps it into Config,
 * saves it and publishes it. It then compares the built-in version with the minimum supported and
 * recommended versions and sets updateInfo through updateRequiredVersion. That method decides
 * whether an existing prompt is replaced or kept.
 */
package com.velvovex.mealpal.manager

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.manager.feature.AppVersion
import com.velvovex.mealpal.utils.AppLifecycleObserver
import com.velvovex.mealpal.utils.UtilsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FeatureToggleManager {
    /**
     * Update state published through updateInfo; null means no version check has finished yet.
     */
    abstract class UpdateInfo {
        /**
         * Set when the instance is built; updateRequiredVersion measures the re-prompt period from
         * this value.
         */
        val timestamp = System.currentTimeMillis()
        class NeedUpdate(val versions: List<Long>, val required: Boolean) : UpdateInfo()

        /**
         * Shared single instance, so its timestamp is fixed when the class is first loaded.
         */
        class NoNeedToUpdate private constructor() : UpdateInfo() {
            companion object {
                val instance = NoNeedToUpdate()
            }
        }
    }

    val updateInfoFlow = MutableStateFlow<UpdateInfo?>(null)
    val updateInfo: StateFlow<UpdateInfo?> = updateInfoFlow.asStateFlow()

    /**
     * Replaces the current NeedUpdate only when the required flag changes or the period (in
     * seconds) has passed. Each replacement is a new object with a fresh timestamp, so collectors
     * see a new emission. A different version list with the same flag within the period keeps the
     * old value.
     */
    fun updateRequiredVersion(requiredVersion: List<Long>, required: Boolean, period: Long?) {
        val set = updateInfoFlow.value as? UpdateInfo.NeedUpdate
        // No prompt is set yet, or the state is NoNeedToUpdate, so the new state is always
        // published.
        if (set == null) {
            log("updated version setted: ${AppVersion.toVersionString(requiredVersion)}, required: $required, period: $period")
            updateInfoFlow.value = UpdateInfo.NeedUpdate(requiredVersion, required)
            return
        }
        if (period == null) {
            if (required != set.required) {
                updateInfoFlow.value = UpdateInfo.NeedUpdate(requiredVersion, required)
                log("updated version resettded: ${AppVersion.toVersionString(requiredVersion)}, required: $required, no period")
            }
        } else {
            val now = System.currentTimeMillis()
            log("delta time is ${now - set.timestamp}")
            // Example: period 3600 and a prompt set two hours ago gives 7,200,000 ms, which is
            // more than 3,600,000, so the prompt is published again.
            if (required != set.required || now - set.timestamp > period * 1000) {
                updateInfoFlow.value = UpdateInfo.NeedUpdate(requiredVersion, required)
                log("updated version resetted: ${AppVersion.toVersionString(requiredVersion)}, required: $required, period: $period")
            }
        }
    }

    /**
     * Nullable lists and strings stay null when the server omits them. Missing flags become false
     * in loadConfig.
     */
    class Config(
        val featurePaymentFailureEnabled: Boolean = false,
        val featureRequireMealRating: Boolean = false,
        val featurePromptPlayStoreRating: Boolean = false,
        val featurePickUpAnyway: Boolean = false,
        val featureDonateACycle: Boolean = false,
        val holdReactivationCityWhitelist: List<String>? = null,
        val deliverySupportedPostcodes: List<String>? = null,
        val enabledAutoRefillCountries: List<String>? = null,
        val defaultUtmContent: String? = null,
        val enabledPauseForCities: List<String>? = null,
        val enabledPlanChangeCancelCities: List<String>? = null,
        val legacyCities: List<String>? = null,
        val featurePickupForFriend: Boolean = false,
        val minSupportedAppVersion: String? = null,
        val minRecommendedAppVersion: String? = null,
        val updatePeriod: Long? = Long.MAX_VALUE,
        val rafPromoCampaignShowPeriod: Int? = null,
        val rafEvergreenShowPeriod: Int? = null,
        val utms: Utms? = null,
        val dataDeletionAvailable: Boolean? = null,
        val phoneSignupAvailable: Boolean? = null,
    ) {
        class Utms(
            val tile1: String?,
            val tile2: String?,
            val tile3: String?,
            val tile4: String?,
            val tile5: String?,
        )
    }

    /**
     * Seeded at construction, so config has a value before any fetch.
     */
    val configFlow = MutableStateFlow(MPApp.app.sharedPrefsManager.recoverConfig() ?: Config())
    val config: StateFlow<Config> = configFlow.asStateFlow()
    /**
     * Both sides are trimmed and compared ignoring case, so " de " matches "DE". A missing list or
     * a null country gives false.
     */
    fun isAutoRefillCountry(country: String?): Boolean {
        return config.value.enabledAutoRefillCountries?.any { 
            it.trim().equals(country?.trim(), ignoreCase = true)
        } ?: false
    }

    init {
        // Reload the config on every lifecycle wake-up after the first emission.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).apply {
            AppLifecycleObserver.wakeUpTime
                .drop(1)
                .onEach {
                    runCatching { loadConfig() }
                        .onSuccess { config -> log("fetch succeed ${UtilsApp.gson.toJson(config)}") }
                        .onFailure { t -> log("fetch failed: ${t.message}") }
                }
                .launchIn(this)
        }
    }

    /**
     * Order matters: the config is persisted and published before the version check. This means
     * flag consumers update even when the check returns early.
     */
    suspend fun loadConfig(): Config {
        val ret = MPApp.app.api.service.getS3ConfigFile(
            url = configUrl,
            contentType = "application/json",
            accept = "application/json"
        )

        val config = Config(
            featurePaymentFailureEnabled = ret.isFeaturePaymentFailureEnabled ?: false,
            featureRequireMealRating = ret.isFeatureRequireMealRating ?: false,
            featurePromptPlayStoreRating = ret.isFeaturePromptPlayStoreRating ?: false,
            featurePickUpAnyway = ret.isFeaturePickUpAnyway ?: false,
            featureDonateACycle = ret.isFeature_donate_a_cycle ?: false,
            holdReactivationCityWhitelist = ret.feature_hold_reactivation_city_whitelist,
            deliverySupportedPostcodes = ret.feature_delivery_supported_postcodes,
            enabledAutoRefillCountries = ret.enabledAutoRefillCountries,
            defaultUtmContent = ret.defaultUtmContent,
            enabledPauseForCities = ret.enabledPauseForCities,
            enabledPlanChangeCancelCities = ret.enabledPlanChangeCancelCities,
            featurePickupForFriend = ret.isFeaturePickupForFriend ?: false,
            minSupportedAppVersion = ret.minSupportedAppVersion,
            minRecommendedAppVersion = ret.minRecommendedAppVersion,
            updatePeriod = ret.updatePeriod,
            rafPromoCampaignShowPeriod = ret.rafPromoCampaignShowPeriod,
            rafEvergreenShowPeriod = ret.rafEvergreenShowPeriod,
            utms = ret.signup_screen_tiles_utms?.let {
                Config.Utms(
                    tile1 = it.tile1,
                    tile2 = it.tile2,
                    tile3 = it.tile3,
                    tile4 = it.tile4,
                    tile5 = it.tile5
                )
            },
            dataDeletionAvailable = ret.data_deletion_available,
            phoneSignupAvailable = ret.phoneSignupAvailable,
        )
        // Stored as JSON under "config", which is where recoverConfig can find it on the next
        // start.
        MPApp.app.sharedPrefsManager.preferences.putOrRemove("config", UtilsApp.gson.toJson(config))
        configFlow.value = config

        // If the built-in version cannot be parsed, the method returns without touching
        // updateInfo, so the previous prompt state stays.
        val currentVersion = AppVersion.parseVersion("2.9.20.22120") ?: return config
        val supported = AppVersion.parseVersion(config.minSupportedAppVersion)
        val recommended = AppVersion.parseVersion(config.minRecommendedAppVersion)

        log("actual: ${AppVersion.toVersionString(currentVersion)}, supported: ${supported?.let { AppVersion.toVersionString(it) }} recommended: ${recommended?.let { AppVersion.toVersionString(it) }}, period: ${config.updatePeriod}")

        // Supported is checked first, so a version below both minimums gets a required prompt, not
        // an optional one. If neither is newer, or a value fails to parse, the result is
        // NoNeedToUpdate.
        when {
            supported != null && AppVersion.isNewerThan(supported, currentVersion) -> updateRequiredVersion(supported, true, config.updatePeriod)
            recommended != null && AppVersion.isNewerThan(recommended, currentVersion) -> updateRequiredVersion(recommended, false, config.updatePeriod)
            else -> updateInfoFlow.value = UpdateInfo.NoNeedToUpdate.instance
        }
        return config
    }

    companion object {
        /** Where loadConfig fetches the config from; settable so a run can point it at another server. */
        @JvmStatic
        var configUrl = "https://app-config.example/android_config_prod.json"

        // Logging is a no-op.
        fun log(message: String) {}
    }
}
