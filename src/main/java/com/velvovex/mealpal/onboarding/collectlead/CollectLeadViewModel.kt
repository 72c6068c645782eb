/*
 * Validates a lead (phone number or email, plus zip) entered on an onboarding screen and submits
 * it to the API. The UI writes into the public input flows, calls createInvite, and observes
 * loading, errorState and the one-shot navigation flow. A validation failure sets errorState and
 * returns before any request is made. Otherwise loading covers a single request, chosen by
 * phoneMode, whose outcome is sent as a Navigation event; a success is also logged as a completed
 * registration.
 */
package com.velvovex.mealpal.onboarding.collectlead

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.SignupHelper
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.request.CreateInviteRequest
import com.velvovex.mealpal.api.request.InviteRequest
import com.velvovex.mealpal.api.request.PhoneLeadsRequest
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.manager.FacebookTracker
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.viewmodel.DisposableViewModel
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CollectLeadViewModel(
    private val api: MealPalApi,
    private val facebookTracker: FacebookTracker, featureToggleManager: FeatureToggleManager
) : DisposableViewModel() {

    /**
     * Default capacity is rendezvous, so send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val navigationChannel = Channel<Navigation>()
    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()

    internal val mutableErrorState = MutableStateFlow<ErrorState?>(null)
    val errorState = mutableErrorState.asStateFlow()

    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    /**
     * ISO 3166 three-letter country of the first configured locale, lowercased (for example
     * "usa"), read once at construction; it is empty when the locale carries no country.
     */
    val countryCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        MPApp.app.resources.configuration.locales[0].isO3Country.toLowerCase(Locale.ROOT)
    else
        MPApp.app.resources.configuration.locale.isO3Country.toLowerCase(Locale.ROOT)

    /**
     * Input fields bound by the UI; selectedCountry and dialingCode start at "US" and "1".
     */
    val zipCode = MutableStateFlow("")
    val email = MutableStateFlow("")
    val phone = MutableStateFlow("")
    val optIn = MutableStateFlow(true)
    val phoneMode = MutableStateFlow(true)
    val selectedCountry = MutableStateFlow("US")
    val dialingCode = MutableStateFlow("1")

    /**
     * Used as the utm fallback when there is no deeplink, and as the analytics description.
     */
    var selectedPageContent: String = ""

    init{
        // Read once here, so later toggle changes do not switch the mode; a null toggle means
        // phone mode.
        phoneMode.value= featureToggleManager.config.value.phoneSignupAvailable ?: true
        Log.d("PHONE AVAILABILITY",(featureToggleManager.config.value.phoneSignupAvailable ?: true).toString())
    }
    fun createInvite() {
        viewModelScope.launch {
            val email = email.value.trim()
            val zip = zipCode.value.trim()
            val phone = phone.value.trim()

            // Removes every non-word character, so "+1 (555) 123-4567" becomes "15551234567".
            val filteredPhone = phone.replace(Regex("""[^\w]"""), "")
            // Only the field for the active mode is checked; the other one passes automatically.
            val isValidEmail = phoneMode.value || IdentityManager.isValidEmail(email)
            val isValidPhone =
                !phoneMode.value || IdentityManager.isValidPhoneNumber(filteredPhone, selectedCountry.value)

            // Checks run in the order email, phone, zip, and only the first failure is reported.
            if (!isValidEmail) {
                mutableErrorState.value =
                    ErrorState.WrongEmail(email, zip, filteredPhone)
                return@launch
            }
            if (!isValidPhone) {
                mutableErrorState.value =
                    ErrorState.WrongPhone(email, zip, filteredPhone)
                return@launch
            }

            if (zip.isBlank()) {
                mutableErrorState.value =
                    ErrorState.WrongZip(email, zip, filteredPhone)
                return@launch
            }

            // Set only after validation passes, so an invalid form never shows the spinner.
            mutableLoading.value = true

            // US (or unknown) locales send the zip as a US zipcode, all others as a foreign one
            val (UsZip, OtherZip) = if (countryCode == "us" || countryCode == "usa" || countryCode.isBlank())
                // With countryCode "usa" and zip "10001", this gives UsZip "10001" and OtherZip
                // null; with "gbr", the same zip goes to OtherZip instead.
                zip to null
            else
                null to zip

            if (!phoneMode.value) {
                // Any exception from the request is captured and sent on as Navigation.Error
                // instead of propagating.
                val result = runCatching {
                    api.service.createInvite(
                        CreateInviteRequest(
                            InviteRequest(
                                email = email, country_code = countryCode,
                                utm = SignupHelper.getInstance(MPApp.app).deeplink.value ?: selectedPageContent,
                                zip = UsZip, post_code = OtherZip,
                                source_attributes = SourceAttributes(
                                    SourceAttributes.Location.LAUNCH_SCREEN_INVITE
                                )

                            )
                        )
                    )
                }
                // Cleared before the result is inspected, so both the success and failure paths
                // reset it.
                mutableLoading.value = false
                result.exceptionOrNull()?.let {
                    navigationChannel.send(Navigation.Error(it))
                    return@launch
                }
                // Cannot throw, because the failure case has already returned.
                val response = result.getOrThrow()
                navigationChannel.send(
                    Navigation.InviteAvailable(selectedPageContent,response.invite.id,phoneLead = false)
                )
            }
            else {
                // For example "Android 33 13", sent as the lead source.
                val androidVersion = "Android ${Build.VERSION.SDK_INT} ${Build.VERSION.RELEASE}"
                val result = runCatching {
                    // Sends the dialing code as country_code, and whichever zip field is set, or
                    // "" when both are null.
                    api.service.createNumberLeadsInvite(
                        PhoneLeadsRequest (phone_number=filteredPhone,country_code = dialingCode.value,
                            marketing_consent = optIn.value, zip = UsZip ?: OtherZip ?: "",
                            source = androidVersion, utm_content = SignupHelper.getInstance(MPApp.app).deeplink.value ?: selectedPageContent)
                        )
                }
                mutableLoading.value = false
                result.exceptionOrNull()?.let {
                    navigationChannel.send(Navigation.Error(it))
                    return@launch
                }
                val response = result.getOrThrow()
                navigationChannel.send(
                    Navigation.InviteAvailable(selectedPageContent,response.phone_number_lead.id,phoneLead = true)

                )
            }

            // Reached only after a successful request, and only once the navigation event has been
            // received, because send suspends.
            val bundle = Bundle()
            bundle.putString("fb_description", selectedPageContent)
            facebookTracker.logger.logEvent("fb_mobile_complete_registration", bundle)
        }
    }

    /**
     * Uses the same channel, so it is delivered in order with any pending invite events.
     */
    fun onLoginClick() {
        viewModelScope.launch {
            navigationChannel.send(Navigation.Login)
        }
    }

    sealed class Navigation {
        class Error(val cause: Throwable?) : Navigation()
        class InviteAvailable(val utm:String,val inviteId: String, val phoneLead: Boolean) : Navigation()
        object Login : Navigation()
    }

    /**
     * Carries the trimmed email and zip and the filtered phone, so the UI can show the values that
     * failed validation.
     */
    sealed class ErrorState(val email: String, val zip: String, val phone: String?) {
        class WrongEmail(actualEmail: String, actualZip: String, phone: String?) :
            ErrorState(actualEmail, actualZip, phone)

        class WrongPhone(actualEmail: String, actualZip: String, phone: String?) :
            ErrorState(actualEmail, actualZip, phone)

        class WrongZip(actualEmail: String, actualZip: String, phone: String?) :
            ErrorState(actualEmail, actualZip, phone)
    }
}
