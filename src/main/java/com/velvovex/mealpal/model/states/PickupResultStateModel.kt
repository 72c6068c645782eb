/*
 * Sealed outcomes of a pickup attempt, plus a factory that builds one from a state name and
 * loosely typed arguments. The name picks the subclass by exact, case-sensitive match. Each
 * argument is cast with as?, so a wrong type or a null falls back to an empty
 * PickupAttemptResponse(), an empty string, a bare Throwable or a null strategy. An unknown name
 * throws.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.PickupStrategy
import com.velvovex.mealpal.api.response.PickupAttemptResponse

sealed class PickupResultStateModel {

    class InProgress : PickupResultStateModel()

    /**
     * Keeps only the strategy string, not the PickupStrategy object.
     */
    class Success(
        val response: PickupAttemptResponse,
        val pickupStrategy: String?,
    ) : PickupResultStateModel()

    class ForcedSuccess(
        val response: PickupAttemptResponse,
        val pickupStrategy: String?,
    ) : PickupResultStateModel()

    class Expired : PickupResultStateModel()

    class ErrorDuplicate(val response: PickupAttemptResponse) : PickupResultStateModel()

    /**
     * The factory stores an empty string when data[0] is not a String.
     */
    class ErrorInvalidQrCode(val scannedText: String) : PickupResultStateModel()

    class ErrorNoReservations(val response: PickupAttemptResponse) : PickupResultStateModel()

    class ErrorInvalidTime : PickupResultStateModel()

    class ErrorInvalidPayment(val response: PickupAttemptResponse) : PickupResultStateModel()

    class ErrorNoInternet : PickupResultStateModel()

    /**
     * The cause is non-null; the factory substitutes a bare Throwable when data[0] is not one.
     */
    class Error(val error: Throwable) : PickupResultStateModel()

    companion object {
        /**
         * Declares the Exception for Java callers; it is thrown only for an unmatched state name.
         */
        @Throws(Exception::class)
        fun create(
            state: String,
            vararg data: Any?,
        ): PickupResultStateModel {
            // For example, create("Success", resp, null) gives Success(resp, null), and
            // create("Success", 42, s) gives Success(PickupAttemptResponse(), s.strategy).
            // Positions are read unchecked, so create("Success", resp) throws
            // ArrayIndexOutOfBoundsException before any fallback applies.
            return when (state) {
                "InProgress" -> InProgress()
                "Success" -> Success(
                    response = data[0] as? PickupAttemptResponse
                        ?: PickupAttemptResponse(),
                    pickupStrategy = (data[1] as? PickupStrategy)?.strategy
                )
                "Expired" -> Expired()
                "ErrorDuplicate" -> ErrorDuplicate(
                    data[0] as? PickupAttemptResponse
                        ?: PickupAttemptResponse()
                )
                "ErrorInvalidQrCode" -> ErrorInvalidQrCode(data[0] as? String ?: "")
                "ErrorNoReservations" -> ErrorNoReservations(
                    data[0] as? PickupAttemptResponse
                        ?: PickupAttemptResponse()
                )
                "ErrorInvalidTime" -> ErrorInvalidTime()
                "ErrorInvalidPayment" -> ErrorInvalidPayment(
                    data[0] as? PickupAttemptResponse
                        ?: PickupAttemptResponse()
                )
                "ErrorNoInternet" -> ErrorNoInternet()
                "Error" -> Error(data[0] as? Throwable ?: Throwable())
                "ForcedSuccess" -> ForcedSuccess(
                    response = data[0] as? PickupAttemptResponse
                        ?: PickupAttemptResponse(),
                    pickupStrategy = (data[1] as? PickupStrategy)?.strategy
                )
                else -> throw Exception("undefined PickupResultStateModel")
            }
        }
    }
}
