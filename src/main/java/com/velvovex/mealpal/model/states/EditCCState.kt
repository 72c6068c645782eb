package com.velvovex.mealpal.model.states

sealed class EditCCState {
    class Success : EditCCState()
    class LocalValidationSuccess : EditCCState() {
        val card: Void? = null
    }
    class Error protected constructor() : EditCCState() {
        val error: Any? = null
    }
    /**
     * errors is a set, so each CreditCardError appears at most once.
     */
    class CardError protected constructor() : EditCCState() {
        val errors: Set<CreditCardError>? = null
    }
    class InProgress : EditCCState()
}
