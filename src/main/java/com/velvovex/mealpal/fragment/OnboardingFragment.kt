/*
 * Decides where the onboarding flow goes next for a given user status state. The main activity can
 * be restarted, the app can move to a screen in the onboarding navigation graph, or an email can
 * be started. handleUserStatus checks the state against groups of types in a fixed if/else order
 * and acts only on the first group that matches. A state that matches no group does nothing.
 */
package com.velvovex.mealpal.fragment

import androidx.navigation.fragment.findNavController
import com.velvovex.mealpal.OnboardingNavigationDirections
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.manager.EmailManager
import com.velvovex.mealpal.model.states.UserStatusState

open class OnboardingFragment : MealPalFragment() {
    /**
     * User statuses for which a user whose active payment card is empty is sent to the main screen
     * instead of the signup flow.
     */
    private val signupRedirectStatuses = HashSet<Int>().apply {
        // The set is filled once at construction and never changed afterwards in this class.
        add(3)
    }

    fun handleUserStatus(userStatusStateDestination: UserStatusState) {
        // The whitelist state is matched by equality, while the other three are matched by type;
        // all four restart the main activity rather than navigating inside onboarding.
        if (userStatusStateDestination == UserStatusState.ValidSubscriberReactivationWhitelist || userStatusStateDestination is UserStatusState.ValidSubscriber || userStatusStateDestination is UserStatusState.SubscriberWithLowRiskCC || userStatusStateDestination is UserStatusState.ValidMarketplaceUser) {
            ButterflyMainActivity.restart(requireActivity())
        } else if (userStatusStateDestination is UserStatusState.SubscriberWithoutCycle || userStatusStateDestination is UserStatusState.MarketplaceUserWithoutCycle || userStatusStateDestination is UserStatusState.BadData) {
            findNavController().navigate(R.id.action_contact_support)
        } else if (userStatusStateDestination is UserStatusState.NavigateToEmail) {
            // Only the text after the first colon of url is passed on, so "a:b" gives "b"; with no
            // colon indexOf returns -1, the start becomes 0, and the whole url is passed.
            EmailManager.sendFeedbackForLanguage(
                requireContext(),
                userStatusStateDestination.url.substring(userStatusStateDestination.url.indexOf(':') + 1)
            )
        } else if (userStatusStateDestination is UserStatusState.FreeTrialTimeExpired || userStatusStateDestination is UserStatusState.FreeTrialMealsExpired || userStatusStateDestination is UserStatusState.SubscriberWithMissingCC || userStatusStateDestination is UserStatusState.IncompleteSignup) {
            // Only IncompleteSignup carries a user, so for the other three states user is null and
            // the signup branch below is always taken.
            val user = (userStatusStateDestination as? UserStatusState.IncompleteSignup)?.user
            // Redirecting needs all three conditions: a user is present, its status is in the set,
            // and the active card exists and reports all fields empty. A null card yields null,
            // which is not equal to true.
            if (user != null && signupRedirectStatuses.contains(user.status) && user.activePaymentCard?.areAllFieldsEmpty() == true) {
                ButterflyMainActivity.restart(
                    requireActivity()
                )
            } else {
                val navController = findNavController()
                // Skips navigating when signup is already the current destination, so a repeated
                // state does not open the signup screen a second time.
                if (navController.currentDestination?.id != R.id.signupFragment) {
                    navController.navigate(
                        OnboardingNavigationDirections.actionSignup()
                    )
                }
            }
        } else if (userStatusStateDestination is UserStatusState.SubscriberWithHighRiskCC) {
            findNavController().navigate(R.id.action_high_rick_cc)
        } else if (userStatusStateDestination is UserStatusState.UserOnHold) {
            // A state without a hold falls back to the contact-support screen, the same screen
            // used for bad data.
            if (userStatusStateDestination.hold != null) {
                // With a hold present, the donation flag picks the donation-hold screen or the
                // plain on-hold screen; both receive the hold and the country code.
                if (userStatusStateDestination.donation!!) {
                    findNavController().navigate(
                        OnboardingNavigationDirections.actionDonationHold(userStatusStateDestination.hold, userStatusStateDestination.twoLetterCountryCode)
                    )
                } else {
                    findNavController().navigate(
                        OnboardingNavigationDirections.actionOnHold(userStatusStateDestination.hold, userStatusStateDestination.twoLetterCountryCode)
                    )
                }
            } else {
                findNavController().navigate(R.id.action_contact_support)
            }
        } else if (userStatusStateDestination is UserStatusState.PausedForCity) {
            findNavController().navigate(R.id.action_city_pause)
        }
    }
}
