/*
 * Models editing a credit card: in progress, a locally validated card, a set of card field errors,
 * a general error, or success.
 */
package com.velvovex.mealpal.model.states

import cardprocessor.CardProcessor

sealed class EditCCState {
    class Success : EditCCState()
    class LocalValidationSuccess(val card: CardProcessor.Card?) : EditCCState()
    class Error(val error: Throwable?) : EditCCState()
    class CardError(val errors: Set<CreditCardError>) : EditCCState()
    class InProgress : EditCCState()
}
