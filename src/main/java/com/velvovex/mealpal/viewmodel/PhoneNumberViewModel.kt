/*
 * Runs the phone number verification flow: registering a number, requesting a code, submitting a
 * four-digit code and logging a dismissal. Each operation launches in viewModelScope, sets the
 * state to InProgress, awaits the API or log call, and then publishes either an Error wrapping the
 * caught throwable or a success state on the one StateFlow. Closing the screen is delivered
 * separately as a one-off event through a channel rather than as a state.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.ApiException
import com.velvovex.mealpal.api.request.PhoneNumbersRequest
import com.velvovex.mealpal.api.request.VerificationRequest
import com.velvovex.mealpal.log.AppLogManager
import com.velvovex.mealpal.log.api.PromptBody
import com.velvovex.mealpal.log.api.PromtsResponse
import com.velvovex.mealpal.model.states.PhoneNumberState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PhoneNumberViewModel : ViewModel() {

    /**
     * Replaces the API exception when the server reports an invalid code, so the UI can tell a
     * wrong code apart from other failures.
     */
    class ValidationError : Throwable()

    sealed class Event {
        object Close : Event()
    }

    /**
     * A default Channel has no buffer, so send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<Event>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Null until the first operation starts.
     */
    private val mutableState = MutableStateFlow<PhoneNumberState?>(null)
    val state: StateFlow<PhoneNumberState?> = mutableState.asStateFlow()

    fun checkPhoneNumber(countryCode: String, phoneNumber: String){
        viewModelScope.launch {
            mutableState.value = PhoneNumberState.InProgress()
            try {
                MPApp.app.api.service.phoneNumbers(PhoneNumbersRequest(phoneNumber, countryCode))
            } catch (t: Throwable) {
                mutableState.value = PhoneNumberState.Error(t)

                // Leaving here keeps the success state below from overwriting the Error.
                return@launch
            }
            mutableState.value = PhoneNumberState.PhoneNumberCreated(countryCode, phoneNumber)
        }
    }

    /**
     * With dismissable false nothing happens: no state change and no event.
     */
    fun onBackClick(dismissable: Boolean) {
        viewModelScope.launch {
            if (dismissable) {
                mutableState.value = PhoneNumberState.InProgress()
                try {
                    AppLogManager.instance.sendLog(
                        PromptBody.body(
                            AppLogManager.State.Dismissed,
                            PromtsResponse.Type.ProvidePhoneNumber
                        )
                    )
                } catch (t: Throwable) {
                    mutableState.value = PhoneNumberState.Error(t)

                    return@launch
                }
                // Close is sent only after the dismissal log succeeds; if logging fails, the state
                // becomes Error and no Close is sent.
                eventChannel.send(Event.Close)
            }
        }
    }

    fun requestVerificationCode(resent: Boolean) {
        viewModelScope.launch {
            mutableState.value = PhoneNumberState.InProgress()
            try {
                MPApp.app.api.service.phoneNumbersVerificationCodes()
            } catch (t: Throwable) {
                mutableState.value = PhoneNumberState.Error(t)

                return@launch
            }
            // Only resent chooses between the two success states; the API call is the same either
            // way.
            if (resent) {
                mutableState.value = PhoneNumberState.VerificationRequestRepeated()
            } else {
                mutableState.value = PhoneNumberState.VerificationRequested()
            }
        }
    }

    fun sendVerificationCode(digit1: String, digit2: String, digit3: String, digit4: String) {
        // Empty or non-numeric fields give null and end up as InvalidVerificationDigit without any
        // network call.
        val digit1Int = digit1.toIntOrNull()
        val digit2Int = digit2.toIntOrNull()
        val digit3Int = digit3.toIntOrNull()
        val digit4Int = digit4.toIntOrNull()
        if (digit1Int != null && digit2Int != null && digit3Int != null && digit4Int != null) {
            // Each field is parsed and then printed back, so "1","2","3","4" become "1234" and a
            // field of "07" contributes "7".
            val verificationCode = "$digit1Int$digit2Int$digit3Int$digit4Int"
            viewModelScope.launch {
                mutableState.value = PhoneNumberState.InProgress()
                try {
                    MPApp.app.api.service.verifications(VerificationRequest(verificationCode))
                    // This runs only after verification succeeds. If it throws, the failure is
                    // ignored and the verification still counts as successful.
                    try {
                        AppLogManager.instance.sendLog(
                            PromptBody.body(
                                AppLogManager.State.FulFilled,
                                PromtsResponse.Type.ProvidePhoneNumber
                            )
                        )
                    } catch (t: Throwable) {
                        // A failed fulfilment log does not fail the verification
                    }
                } catch (t: Throwable) {
                    if (t is ApiException) {
                        val errorHandler = MPApp.getOrBuildAppComponent().getErrorHandler()
                        // Only this exact error code maps to ValidationError; other API errors and
                        // non-API throwables are stored unchanged.
                        val apiError = com.velvovex.mealpal.utils.ErrorMessageProvider.extractErrorMessage(t.message)
                        if (apiError == "VERIFICATION_CODE_INVALID_ERROR") {
                            mutableState.value = PhoneNumberState.Error(ValidationError())
                        } else {
                            mutableState.value = PhoneNumberState.Error(t)
                        }
                    } else {
                        mutableState.value = PhoneNumberState.Error(t)
                    }

                    return@launch
                }
                // Runs only after verification succeeds, and a failure here is swallowed.
                try {
                    MPApp.app.identityManager.updateCurrentUser()
                } catch (t: Throwable) {
                    // A failed user refresh does not fail the verification
                }
                mutableState.value = PhoneNumberState.VerificationSuccess()
            }
        } else {
            // Set directly on the caller's thread, without launching a coroutine or passing
            // through InProgress.
            mutableState.value = PhoneNumberState.InvalidVerificationDigit()
        }
    }
}
