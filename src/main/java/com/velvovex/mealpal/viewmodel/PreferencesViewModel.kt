/*
 * Loads and updates the user's preferences through PreferencesRepository and publishes each step
 * as a state in fetchState or updateState. As the item listener, it routes a toggle on a
 * preference row through onPreferenceChanged into updatePreference. Only one update runs at a
 * time, because the atomic flag is claimed when an update starts and released when it ends. After
 * a successful update, turning off coworker sharing notifies the filter manager, and turning on
 * one of three push preferences writes a flag to shared preferences.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.model.states.FetchPreferencesState
import com.velvovex.mealpal.model.states.UpdatePreferencesState
import com.velvovex.mealpal.repository.PreferencesRepository
import com.velvovex.mealpal.utils.FirebasePushNotificationHelper
import com.velvovex.mealpal.view.PreferencesItem
import kotlinx.coroutines.launch
import timber.log.Timber
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean

class PreferencesViewModel : ViewModel(), PreferencesItem.InteractionListener {

    val fetchState = MutableLiveData<FetchPreferencesState>()
    val updateState = MutableLiveData<UpdatePreferencesState>()

    /**
     * Claimed with compareAndSet, so a second update started while one runs returns without
     * touching any state. It is cleared on both success and error.
     */
    val updateInProgress = AtomicBoolean(false)

    override fun onPreferenceChanged(item: PreferencesItem, value: Boolean) {
        val name = item.getName() ?: return

        // Drops toggles while an update shows as running; updatePreference still checks the atomic
        // flag on its own.
        if (updateState.value is UpdatePreferencesState.InProgress) return

        updatePreference(name, value)
    }

    fun fetchPreferences() {
        Timber.d("fetchPreferences")

        val state = FetchPreferencesState.InProgress()
        fetchState.value = state

        viewModelScope.launch {
            val result = runCatching {
                PreferencesRepository.fetchPreferences()
            }

            val preferences = result.getOrNull()
            val error = result.exceptionOrNull()
            if (error == null) {
                if (preferences != null) {
                    fetchState.value = FetchPreferencesState.Success(preferences)
                    // Only an explicit false resets the filters; a null value leaves them alone.
                    if (preferences.isCoworkerSocialSharing == false) {
                        MPApp.app.filterManager.onCoworkerSharingDisabled()
                    }
                } else {
                    // A call that succeeds but returns null is still reported as an error.
                    fetchState.value = FetchPreferencesState.Error(ApiError.fromThrowable(null))
                }
            } else {
                fetchState.value = FetchPreferencesState.Error(ApiError.fromThrowable(error))
            }
        }
    }

    fun updatePreference(preference: PreferencesItem.PreferenceName, value: Boolean) {
        viewModelScope.launch {
            if (!updateInProgress.compareAndSet(false, true)) return@launch

            updateState.value = UpdatePreferencesState.InProgress(preference)

            val result = runCatching {
                val repository = PreferencesRepository
                repository.updatePreference(preference, value)
            }

            val error = result.exceptionOrNull()
            if (error == null) {
                // Released before the result is posted, so an update started in response to
                // Success is not rejected.
                updateInProgress.set(false)
                updateState.value = UpdatePreferencesState.Success(preference)
                if (preference == PreferencesItem.PreferenceName.COWORKER_SOCIAL_SHARING && !value) {
                    MPApp.app.filterManager.onCoworkerSharingDisabled()
                }
                // Only turning one of these three push preferences on records the selection;
                // turning one off writes nothing.
                if ((preference == PreferencesItem.PreferenceName.WHEN_KITCHEN_OPENS_PUSH ||
                            preference == PreferencesItem.PreferenceName.BEFORE_KITCHEN_CLOSES_PUSH ||
                            preference == PreferencesItem.PreferenceName.COWORKER_MEAL_RECOMMENDATIONS_PUSH) && value
                ) {
                    // The key is the lowercase hex of the SHA-256 digest of the UTF-8 e-mail. Each
                    // of the 32 bytes becomes two digits, so a byte of -1 prints as ff, and the
                    // key is 64 characters long. The stored value is the ordinal of TURNED_ON.
                    val manager = MPApp.app.sharedPrefsManager
                    val email = MPApp.currentUser()?.email
                    // The push selection is stored under a hash of the user's e-mail
                    manager.preferences.edit()
                        .putInt(
                            MessageDigest.getInstance("SHA-256").digest(email!!.toByteArray(StandardCharsets.UTF_8)).joinToString("") { "%02x".format(it) },
                            FirebasePushNotificationHelper.UserPushSelection.TURNED_ON.ordinal
                        )
                        .apply()
                }
            } else {
                updateInProgress.set(false)
                updateState.value = UpdatePreferencesState.Error(preference, error)
            }
        }
    }
}
