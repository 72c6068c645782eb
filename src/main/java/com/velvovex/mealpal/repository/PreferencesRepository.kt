/*
 * Keeps the account's sharing, push and email preferences in an in-memory StateFlow, mirrors them
 * as JSON in shared preferences, and syncs them with the account API. fetchPreferences loads from
 * the API and saves the result. On an ignorable error it falls back to the locally recovered copy
 * instead. updatePreference builds a body with one field set, and updatePreferences sends only the
 * non-null fields of a body. A successful reply then replaces both the state and the stored copy.
 */
package com.velvovex.mealpal.repository

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.request.UpdateAccountPreferenceRequest
import com.velvovex.mealpal.api.response.AccountPreferenceResponse
import com.velvovex.mealpal.utils.UtilsApp
import com.velvovex.mealpal.utils.isIgnorableApiError
import com.velvovex.mealpal.view.PreferencesItem.PreferenceName
import com.velvovex.mealpal.view.PreferencesItem.PreferenceName.*
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

object PreferencesRepository {
    /**
     * Stays null until a fetch, recovery or update stores a response. Observers can collect it to
     * react to changes.
     */
    val preferencesState = MutableStateFlow<AccountPreferenceResponse?>(null)

    val preferences get() = preferencesState.value

    /**
     * Yields false when nothing is loaded or when the mapped field is null. For example,
     * RECEIPT_EMAILS with receiptEmails null gives false.
     */
    fun isPreferenceEnabled(preference: PreferenceName): Boolean {
        return if (preferences == null) false else when (preference) {
            COWORKER_SOCIAL_SHARING -> preferences?.isCoworkerSocialSharing
            WHEN_KITCHEN_OPENS_PUSH -> preferences?.isAfternoonKitchenOpenPush
            BEFORE_KITCHEN_CLOSES_PUSH -> preferences?.isMorningReservationReminderPush
            COWORKER_MEAL_RECOMMENDATIONS_PUSH -> preferences?.isCoworkerMealRecommendationPush
            RECEIPT_EMAILS -> preferences?.receiptEmails
            SEND_REMINDER_WHEN_KITCHEN_OPENS -> preferences?.isAfternoonKitchenOpenEmail
            SEND_REMINDER_IF_NOT_ORDERED -> preferences?.isMorningReservationReminderEmail
        } ?: false
    }

    /**
     * The state is set first and the JSON copy under "account.preferences" is written
     * asynchronously, so readers of preferencesState see the new value immediately.
     */
    fun savePreferences(response: AccountPreferenceResponse) {
        preferencesState.value = response
        MPApp.app.sharedPrefsManager.preferences.edit().putString("account.preferences", UtilsApp.gson.toJson(response)).apply()
    }

    /**
     * Errors for which isIgnorableApiError returns false are rethrown to the caller. Ignorable
     * ones return whatever recoverAccountPreferences gives back.
     */
    suspend fun fetchPreferences(): AccountPreferenceResponse? {
        return runCatching { MPApp.app.api.service.accountPreference() }
            .onSuccess(::savePreferences)
            .getOrElse { e ->
                if (!isIgnorableApiError(e, null)) throw e
                MPApp.app.sharedPrefsManager.recoverAccountPreferences()
            }
    }

    @Suppress("SpellCheckingInspection")
    suspend fun updatePreference(name: PreferenceName?, isEnabled: Boolean): AccountPreferenceResponse {
        // Only the field matching name is set here. A null name leaves the body as constructed, so
        // only its non-null fields are sent.
        val body = AccountPreferenceResponse()
        when (name) {
            SEND_REMINDER_WHEN_KITCHEN_OPENS -> body.setAfternoonKitchenOpenEmail(isEnabled)
            WHEN_KITCHEN_OPENS_PUSH -> body.setAfternoonKitchenOpenPush(isEnabled)
            COWORKER_SOCIAL_SHARING -> body.setCoworkerSocialSharing(isEnabled)
            SEND_REMINDER_IF_NOT_ORDERED -> body.setMorningReservationReminderEmail(isEnabled)
            BEFORE_KITCHEN_CLOSES_PUSH -> body.setMorningReservationReminderPush(isEnabled)
            COWORKER_MEAL_RECOMMENDATIONS_PUSH -> body.setCoworkerMealRecommendationPush(isEnabled)
            RECEIPT_EMAILS -> body.setReceiptEmails(isEnabled)
            null -> {}
        }
        return updatePreferences(body)
    }

    /**
     * Each nullable field is copied only when non-null, so the request carries just the
     * preferences the caller set.
     */
    suspend fun updatePreferences(body: AccountPreferenceResponse): AccountPreferenceResponse {
        val updatePreferenceRequest = UpdateAccountPreferenceRequest().apply {
            body.isAfternoonKitchenOpenEmail?.let { setAfternoon_kitchen_open_email(it) }
            body.isAfternoonKitchenOpenPush?.let { setAfternoon_kitchen_open_push(it) }
            body.isCoworkerSocialSharing?.let { setCoworker_social_sharing(it) }
            body.isMorningReservationReminderEmail?.let { setMorning_reservation_reminder_email(it) }
            body.isMorningReservationReminderPush?.let { setMorning_reservation_reminder_push(it) }
            body.isCoworkerMealRecommendationPush?.let { setCoworker_meal_recommendation_push(it) }
            body.receiptEmails?.let { setReceipt_emails(it) }
        }
        return MPApp.app.api.service.updateAccountPreference(updatePreferenceRequest).let { response ->
            if (response.isSuccessful) {
                response.body()?.also(::savePreferences)
            } else {
                response.errorBody()?.string()?.let(Timber::d)
            }
            response.body()!!
        }
    }
}
