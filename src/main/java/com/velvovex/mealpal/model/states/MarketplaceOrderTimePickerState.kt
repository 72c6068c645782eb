/*
 * Sealed set of order time picker states; Error and PaymentProcessingError are separate failure
 * markers and neither carries a cause.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.OrderPreviewResponse

sealed class MarketplaceOrderTimePickerState {
    class InProgress : MarketplaceOrderTimePickerState()
    class Error : MarketplaceOrderTimePickerState()
    /**
     * The preview may be null even on success.
     */
    class OrderPreviewSuccess(val orderPreview: OrderPreviewResponse?) : MarketplaceOrderTimePickerState()
    class OrderCompleted : MarketplaceOrderTimePickerState()
    class PaymentProcessingError : MarketplaceOrderTimePickerState()
}
