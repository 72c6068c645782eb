/*
 * Builds the onboarding ViewModels from one shared set of managers, API client and tracker given
 * at construction. create tests the requested class against each known ViewModel in turn and
 * builds the first match with only the dependencies it needs. It then casts the result back to the
 * requested type, and an unknown class throws IllegalArgumentException. Each call builds a new
 * instance, so ViewModelProvider's store decides whether an existing one is reused.
 */
package com.velvovex.mealpal.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.SessionManager
import com.velvovex.mealpal.manager.FacebookTracker
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.SubscriptionManager
import com.velvovex.mealpal.manager.UserStatusManager
import com.velvovex.mealpal.onboarding.collectlead.CollectLeadViewModel
import com.velvovex.mealpal.onboarding.contactsupport.ContactSupportViewModel
import com.velvovex.mealpal.onboarding.highriskcc.HighRiskCCViewModel
import com.velvovex.mealpal.onboarding.launch.LaunchViewModel
import com.velvovex.mealpal.onboarding.login.LoginViewModel
import com.velvovex.mealpal.onboarding.onhold.OnHoldViewModel
import com.velvovex.mealpal.onboarding.signup.SignupViewModel
import com.velvovex.mealpal.onboarding.updatecc.UpdateCCViewModel
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.viewmodel.DisposableViewModel

class OnboardingViewModelFactory(
    val api: MealPalApi,
    val filterManager: FilterManager,
    val featureToggleManager: FeatureToggleManager,
    val identityManager: IdentityManager,
    val userStatusManager: UserStatusManager,
    val subscriptionManager: SubscriptionManager,
    val facebookTracker: FacebookTracker,
    val sessionManager: SessionManager
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when the listed ViewModel is a subtype of modelClass, so branch
        // order matters: asking for a shared supertype such as DisposableViewModel matches
        // CollectLeadViewModel first. Every branch must yield a DisposableViewModel for this val
        // to compile.
        val vm: DisposableViewModel = when {
            modelClass.isAssignableFrom(CollectLeadViewModel::class.java) ->
                CollectLeadViewModel(api, facebookTracker, featureToggleManager)
            modelClass.isAssignableFrom(SignupViewModel::class.java) ->
                SignupViewModel(sessionManager, filterManager, userStatusManager, identityManager)
            // Example: requesting LoginViewModel::class.java fails the CollectLead and Signup
            // checks, then gets a LoginViewModel built with the same four dependencies
            // SignupViewModel receives.
            modelClass.isAssignableFrom(LoginViewModel::class.java) ->
                LoginViewModel(sessionManager, filterManager, userStatusManager, identityManager)
            modelClass.isAssignableFrom(UpdateCCViewModel::class.java) ->
                UpdateCCViewModel(identityManager)
            modelClass.isAssignableFrom(ContactSupportViewModel::class.java) ->
                ContactSupportViewModel(identityManager)
            modelClass.isAssignableFrom(HighRiskCCViewModel::class.java) ->
                HighRiskCCViewModel()
            modelClass.isAssignableFrom(OnHoldViewModel::class.java) ->
                OnHoldViewModel(subscriptionManager, identityManager)
            modelClass.isAssignableFrom(LaunchViewModel::class.java) ->
                LaunchViewModel(
                    filterManager,
                    featureToggleManager,
                    identityManager,
                    userStatusManager,
                    sessionManager
                )
            else -> throw IllegalArgumentException("ViewModel Not Found")
        }
        @Suppress("UNCHECKED_CAST") // safe - we check for assignability above
        return vm as T
    }

}
