package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.domain.City
import com.velvovex.mealpal.domain.Hold
import com.velvovex.mealpal.domain.MealPalUser

/**
 * Represents a given state of a user in the signup flows.
 *
 * States do not nest under one another. A given state should be self-contained
 * and indicate the action the user needs to take next to accomplish something.
 *
 * As such, currently all states inherit directly from UserStatusState.
 */
open class UserStatusState {
    // User does not need to take an action
    class ValidSubscriber(val isFreeTrial: Boolean = false) : UserStatusState()

    // User has sufficient information to use marketplace
    class ValidMarketplaceUser : UserStatusState()

    // User has valid data, but may need to navigate through some steps
    class IncompleteSignup(val user: MealPalUser?) : UserStatusState()

    // Subscriber is registered but has no cycle
    class SubscriberWithoutCycle : UserStatusState()

    // Marketplace user is registered but has no cycle
    class MarketplaceUserWithoutCycle : UserStatusState()

    // Free trial has expired based on time
    class FreeTrialTimeExpired(val hasValidCC: Boolean) : UserStatusState()

    // Free trial has expired based on number of meals sent
    class FreeTrialMealsExpired(val hasValidCC: Boolean) : UserStatusState()

    // User is valid but there's a problem. They should switch to web flow
    class SubscriberWithHighRiskCC : UserStatusState()

    /**
     * Like the high-risk case, this carries no data. These classes are not data classes and
     * instances never equal one another, so checks must match by type.
     */
    class SubscriberWithLowRiskCC : UserStatusState()

    // Subscriber has a temporary hold
    class UserOnHold(
        val hold: Hold?,
        val twoLetterCountryCode: String?,
        val donation: Boolean?
    ) : UserStatusState()

    // The user does not have valid data and needs to be directed to a web flow
    class BadData : UserStatusState()

    // User is registered but payment status is missing from the email response
    class SubscriberWithMissingCC : UserStatusState()

    /**
     * The city is nullable, so a handler must cope with this state arriving without one.
     */
    class PausedForCity(val city: City?) : UserStatusState()

    // User needs to do something via the web and then we'll prompt them to retry this screen
    class NavigateToEmail(val url: String) : UserStatusState()

    // User is valid and whitelisted for immediate reactivation
    object ValidSubscriberReactivationWhitelist : UserStatusState()
}
