/*
 * Covers the states of checkout: initializing and loading, card validation results, an order
 * preview, a completed order, an auto-refill bonus offer, and separate order, payment processing
 * and initialization errors.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.AutoRefillBonusesResponse
import com.velvovex.mealpal.api.response.OrderPreviewResponse

sealed class CheckoutState {
    /**
     * Card errors hold a set of CreditCardError values, so problems in several card fields can be
     * reported at once.
     */
    class CardError protected constructor() : CheckoutState() {
        val errors: Set<CreditCardError>? = null
    }
    class OrderPreviewSuccess(val orderPreview: OrderPreviewResponse?) : CheckoutState()
    class LocalValidationSuccess : CheckoutState() {
        val card: Void? = null
    }
    class Initializing : CheckoutState()
    class Loading : CheckoutState()
    class OrderComplete : CheckoutState()
    /**
     * Unlike most payloads here, the bonus response is non-null.
     */
    class AutoRefillBonus(val autoRefillBonus: AutoRefillBonusesResponse) : CheckoutState()
    class OrderError(val error: Throwable?) : CheckoutState()
    class PaymentProcessingError: CheckoutState()
    class InitializationError: CheckoutState()
}
