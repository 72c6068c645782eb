/*
 * Holds the savings settings for the current user's city and that user's savings record, and
 * derives progress as the pair of the record and its matching settings level. The init block
 * drives both loads from the identity manager's current-user flow: a new city id or any wake-up
 * emission refetches settings, and a new user id reloads savings. A null id clears the matching
 * state instead of calling the api.
 */
package com.velvovex.mealpal.manager

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.response.SavingsSettings
import com.velvovex.mealpal.api.response.UserSavings
import com.velvovex.mealpal.utils.AppLifecycleObserver
import com.velvovex.mealpal.utils.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class SavingsManager {

    /**
     * The SupervisorJob means a failure in one child launched here does not cancel the scope or
     * the other collectors.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    val mutableSettings = MutableStateFlow<SavingsSettings?>(null)
    val settings = mutableSettings.asStateFlow()
    private val mutableUserSavings = MutableStateFlow<UserSavings?>(null)

    // Pairs the user's savings with the settings level matching it, or null when either is missing
    val progress = combine(mutableSettings, mutableUserSavings) { settings, userSavings ->
        settings?.levels.orEmpty().firstOrNull { it.level == userSavings?.level }?.let {
            userSavings?.let { it1 -> userSavings to it }
        }
    }.stateIn(scope, SharingStarted.Eagerly, null)

    companion object {
        val instance by lazy { SavingsManager() }
    }

    /**
     * A non-null city always requests fresh settings and caches them; only a null city clears them.
     */
    suspend fun getSettings(cityId: String?) = if (cityId == null) {
        mutableSettings.value = null
        null
    } else {
        MPApp.instance.api.serviceProvider
            .savingSettings(cityId).also { mutableSettings.value = it }
    }

    // Tries up to three times to load the user's savings, waiting between failed attempts
    suspend fun resetProfile(userId: String?) {
        if (userId == null) {
            mutableUserSavings.value = null
        } else {
            repeat(3) {
                try {
                    mutableUserSavings.value = MPApp.instance.api
                        .getUserSavingForProfile(userId)
                    // This return leaves resetProfile itself, not just the current attempt. After
                    // three failures the previous savings stay in place, and the 3-second wait
                    // also follows the last failure.
                    return
                } catch (t: Throwable) {
                    delay(3000L)
                    Log.logError("SAVINGS", t.message ?: "")
                }
            }
        }
    }

    init {
        MPApp.instance.identityManager.currentUserFlow.map { it?.city?.id }
            .distinctUntilChanged()
            .combine(AppLifecycleObserver.wakeUpTime) { cityId, _ ->
                kotlin.runCatching {
                    getSettings(cityId)
                }.onSuccess {
                    Log.logError("SAVINGS", "settings loaded")
                }.onFailure {
                    Log.logError("SAVINGS", "oooops")
                }
            }.launchIn(scope)

        MPApp.instance.identityManager.currentUserFlow.map { it?.id }
            .distinctUntilChanged()
            .onEach { resetProfile(it) }
            .launchIn(scope)
    }
}
