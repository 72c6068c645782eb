/*
 * Sealed set of login-flow states; only Error and the two email cases carry data, and the other
 * six are payload-free markers.
 */
package com.velvovex.mealpal.model.states

sealed class MarketplaceLoginState {
    class InProgress : MarketplaceLoginState()
    /**
     * The Throwable may be null, so readers must handle a missing cause.
     */
    class Error(val error: Throwable?) : MarketplaceLoginState()
    class ExistingEmail(val email: String) : MarketplaceLoginState()
    class NewEmail(val email: String) : MarketplaceLoginState()
    class MarketplaceUserLoginSuccess : MarketplaceLoginState()
    class SubscriberUserLoginSuccess : MarketplaceLoginState()
    class DismissedByUser : MarketplaceLoginState()
    class SubscriberWithIncompleteProfile : MarketplaceLoginState()
    class SubscriberOnHold : MarketplaceLoginState()
}
