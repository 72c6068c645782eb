/*
 * Sealed states for adding and verifying a phone number; only PhoneNumberCreated and Error carry
 * data, and the verification outcomes are bare markers.
 */
package com.velvovex.mealpal.model.states

sealed class PhoneNumberState {
    class InProgress : PhoneNumberState()
    class Error(
        val error: Throwable?
    ) : PhoneNumberState()

    /**
     * Keeps the country code and the number as separate strings.
     */
    class PhoneNumberCreated(
        val countryCode: String,
        val phoneNumber: String
    ) : PhoneNumberState()

    class VerificationRequested : PhoneNumberState()
    class VerificationRequestRepeated : PhoneNumberState()
    class InvalidVerificationDigit : PhoneNumberState()
    class VerificationSuccess : PhoneNumberState()
    class TryDifferentNumber : PhoneNumberState()
}
