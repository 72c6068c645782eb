/*
 * Maps a MealPalUser to a UserStatusState by branching on the user's status string. resolveState
 * first applies the pause-for-cities list from the feature toggle config to users outside the
 * active statuses, then dispatches on each status. The subscriber, hold and marketplace branches
 * query identityManager for product cycles, holds and marketplace membership. The two helpers
 * refine the result from the user's active payment card, and unknown statuses or unexpected field
 * combinations end in BadData.
 */
package com.velvovex.mealpal.manager

import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.domain.PaymentCardStatus
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.UserStatus
import com.velvovex.mealpal.model.states.UserStatusState
import com.velvovex.mealpal.model.states.UserStatusState.BadData
import com.velvovex.mealpal.model.states.UserStatusState.FreeTrialMealsExpired
import com.velvovex.mealpal.model.states.UserStatusState.FreeTrialTimeExpired
import com.velvovex.mealpal.model.states.UserStatusState.IncompleteSignup
import com.velvovex.mealpal.model.states.UserStatusState.MarketplaceUserWithoutCycle
import com.velvovex.mealpal.model.states.UserStatusState.PausedForCity
import com.velvovex.mealpal.model.states.UserStatusState.SubscriberWithHighRiskCC
import com.velvovex.mealpal.model.states.UserStatusState.SubscriberWithLowRiskCC
import com.velvovex.mealpal.model.states.UserStatusState.SubscriberWithMissingCC
import com.velvovex.mealpal.model.states.UserStatusState.SubscriberWithoutCycle
import com.velvovex.mealpal.model.states.UserStatusState.UserOnHold
import com.velvovex.mealpal.model.states.UserStatusState.ValidMarketplaceUser
import com.velvovex.mealpal.model.states.UserStatusState.ValidSubscriber
import com.velvovex.mealpal.model.states.UserStatusState.ValidSubscriberReactivationWhitelist
import com.velvovex.mealpal.service.identity.IdentityManager

class UserStatusManager(
    val featureToggleManager: FeatureToggleManager,
    val identityManager: IdentityManager,
) {
    /**
     * With no active card the result is SubscriberWithMissingCC, and riskLevel "high" or "low"
     * picks the matching risk state. A card with both riskLevel and status null also counts as low
     * risk, while any other combination, such as a null riskLevel with a non-null status, or an
     * unlisted riskLevel, gives BadData.
     */
    fun stateFromPaymentCard(user: MealPalUser): UserStatusState {
        val paymentCard = user.activePaymentCard ?: return SubscriberWithMissingCC()

        return when {
            paymentCard.riskLevel == "high" -> SubscriberWithHighRiskCC()
            paymentCard.riskLevel == "low" -> SubscriberWithLowRiskCC()
            paymentCard.riskLevel == null && paymentCard.status == null -> SubscriberWithLowRiskCC()
            else -> BadData()
        }
    }

    /**
     * A missing card gives IncompleteSignup with a null user, and a card lacking status or
     * riskLevel, or with any status other than invalid, gives IncompleteSignup with the user. Only
     * an invalid card with a risk level reaches a risk state: "high" maps to high risk and every
     * other value maps to low.
     */
    fun stateForChurnedUser(user: MealPalUser): UserStatusState {
        val paymentCard = user.activePaymentCard ?: return IncompleteSignup(null)

        if (paymentCard.status == null || paymentCard.riskLevel == null)
            return IncompleteSignup(user)

        if (paymentCard.status != PaymentCardStatus.invalid)
            return IncompleteSignup(user)

        return when (paymentCard.riskLevel) {
            "high" -> SubscriberWithHighRiskCC()
            else -> SubscriberWithLowRiskCC()
        }
    }

    /**
     * The pause check trims both codes and ignores case, so " nyc" in the config matches city code
     * "NYC". A null list, a missing city or a null city code never matches, because the result is
     * then null or false rather than true.
     */
    fun resolveState(user: MealPalUser): UserStatusState {
        // Paused cities only apply to users whose status is not one of the active statuses.
        if (UserStatus.activeStatuses.map { it.status }.contains(user.status)) {
            // Pass through active states below.
        } else if (
            featureToggleManager.config.value.enabledPauseForCities?.any {
                it.trim().equals(user.city?.cityCode?.trim(), ignoreCase = true)
            } == true
        ) {
            // The city is non-null here because a match needs equals to succeed against a non-null
            // city code.
            return PausedForCity(user.city!!)
        }

        return when (user.status) {
            UserStatus.LEAD.status -> {
                return IncompleteSignup(user)
            }

            UserStatus.PAID_NO_WORK_ADDRESS.status -> {
                return IncompleteSignup(user)
            }

            UserStatus.ACTIVE.status -> {
                // A missing product counts as having no cycle, so either product's cycle alone is
                // enough.
                val hasCycles = identityManager.getProduct(ProductType.lunch)?.cycle != null
                    || identityManager.getProduct(ProductType.dinner)?.cycle != null

                if (!hasCycles) {
                    return SubscriberWithoutCycle()
                }

                // Branch order matters: an active trial with a valid card becomes ValidSubscriber
                // before falling back to the card-based state, and for "off" the valid-card case
                // is checked before the toggle.
                return when {
                    user.freeTrialStatus == "active" && user.hasValidPaymentCard() -> ValidSubscriber(true)
                    user.freeTrialStatus == "active" -> stateFromPaymentCard(user)

                    user.freeTrialStatus == "expiredTime" -> FreeTrialTimeExpired(user.hasValidPaymentCard())
                    user.freeTrialStatus == "off" && user.hasValidPaymentCard() -> ValidSubscriber(false)
                    // Without the payment-failure toggle, "off" with no valid card is an
                    // incomplete signup.
                    user.freeTrialStatus == "off" && featureToggleManager.config.value.featurePaymentFailureEnabled -> stateFromPaymentCard(user)
                    user.freeTrialStatus == "off" -> IncompleteSignup(user)

                    user.freeTrialStatus == "expiredMeals" -> FreeTrialMealsExpired(user.hasValidPaymentCard())

                    else -> BadData()
                }
            }

            UserStatus.CHURNED.status -> stateForChurnedUser(user)
            UserStatus.CANCELLED.status -> stateForChurnedUser(user)

            UserStatus.ON_HOLD.status -> {
                // A hold on either the lunch or the dinner product enables the whitelist check
                // below.
                val hasEarlyReactivableHold = (identityManager.getProduct(ProductType.lunch)?.hold != null) || (identityManager.getProduct(ProductType.dinner)?.hold != null)

                if (hasEarlyReactivableHold && user.status == UserStatus.ON_HOLD.status) {
                    // Users on hold in a whitelisted city are treated as reactivation-whitelisted subscribers.
                    val whitelistedCity = featureToggleManager.config.value.holdReactivationCityWhitelist?.any {
                        // A null whitelist counts as not whitelisted.
                        it.trim().equals(user.city?.cityCode, ignoreCase = true)
                    } ?: false
                    if (whitelistedCity) return ValidSubscriberReactivationWhitelist
                }

                // The lunch hold is used, and the dinner hold only when the lunch hold is null.
                val hold = identityManager.getHold(ProductType.lunch) ?: identityManager.getHold(ProductType.dinner)
                val countryCodeAlphaTwo = user.city?.countryCodeAlphaTwo
                // The returns inside apply leave resolveState directly. A "donate_a_cycle" hold is
                // kept with the flag true whatever its other fields are; otherwise the hold is
                // passed on only when active and earlyReactivable are both true.
                hold?.apply {
                    if (reason == "donate_a_cycle") return UserOnHold(hold, countryCodeAlphaTwo,true)
                    return if (active == true && earlyReactivable == true) UserOnHold(hold, countryCodeAlphaTwo, false)
                    else UserOnHold(null, countryCodeAlphaTwo, false)
                }
                // Reached only when neither product has a hold.
                UserOnHold(null, countryCodeAlphaTwo, false)
            }

            UserStatus.ACTIVE_MARKETPLACE.status -> {
                // Users with this status who are not marketplace users according to
                // identityManager are treated as inconsistent data.
                if (!identityManager.isMarketplaceUser()) return BadData()

                val lunchCycle = identityManager.getCycle(ProductType.lunch)

                // As with subscribers, a cycle on either the lunch or the dinner product is
                // enough.
                if (lunchCycle == null && identityManager.getCycle(ProductType.dinner) == null) return MarketplaceUserWithoutCycle()

                return ValidMarketplaceUser()
            }

            UserStatus.FORMER_MARKETPLACE.status,
            UserStatus.LAPSED_MARKETPLACE.status -> {
                return if (identityManager.isMarketplaceUser()) ValidMarketplaceUser() else BadData()
            }

            else -> {
                return BadData()
            }
        }
    }
}
