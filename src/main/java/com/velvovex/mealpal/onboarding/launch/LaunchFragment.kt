/*
 * Runs the app's launch sequence and routes the user by its outcome. Once the view exists, a
 * coroutine in the view model's scope loads the feature config and checks whether an upgrade is
 * forced. It then either refreshes the stored session through an Rx chain or reports that sign-in
 * is required. Results come back as LaunchState values and user status values on the view model's
 * live events, and as a restart event on its flow. Observers for all three are registered in
 * onCreateView, so they are in place before the sequence starts in onViewCreated.
 */
package com.velvovex.mealpal.onboarding.launch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.fragment.OnboardingFragment
import com.velvovex.mealpal.manager.feature.AppVersion
import com.velvovex.mealpal.onboarding.OnboardingViewModelFactory
import com.velvovex.mealpal.onboarding.forceupgrade.UpdateRequiredActivity
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.restartApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class LaunchFragment : OnboardingFragment() {
    @Inject
    internal lateinit var viewModelFactory: OnboardingViewModelFactory

    private lateinit var viewModel: LaunchViewModel

    // Life cycle methods
    //----------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection comes before the ViewModelProvider call because the factory it reads is
        // lateinit.
        appComponent.injectLaunchFragment(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(LaunchViewModel::class.java)

        viewModel.launchStateLiveData.observe(viewLifecycleOwner, ::observeLaunchState)
        viewModel.userStatusLiveData.observe(viewLifecycleOwner, ::handleUserStatus)

        viewModel.eventFlow.onEach(::processEvent).collectSafety(viewLifecycleOwner)

        return inflater.inflate(R.layout.fragment_launch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewModelScope.launch {
            viewModel.launchState.value = LaunchState.InProgress()

            val featureToggleManager = viewModel.featureToggleManager

            // Config load failures are ignored
            runCatching { featureToggleManager.loadConfig() }

            val currentVersion = AppVersion.parseVersion(
                "2.9.20.22120"
            )

            // This is read after loadConfig, so the minimum version comes from the loaded config
            // when loading succeeded, or from whatever configFlow already held when it failed.
            val stagingVersion = AppVersion.parseVersion(featureToggleManager.configFlow.value.minSupportedAppVersion)

            // Upgrade is required when the minimum supported version is newer than this build
            val needsForceUpgrade = currentVersion != null && stagingVersion != null &&
                AppVersion.isNewerThan(stagingVersion, currentVersion)

            // If either version fails to parse and is null, no upgrade is forced and launch goes
            // on to the session check.
            if (needsForceUpgrade) {
                viewModel.launchState.value = LaunchState.UpdateRequired()
                // Returning here skips the session refresh entirely.
                return@launch
            }

            // A null or empty token means there is no session to refresh, so the else branch asks
            // for sign-in instead.
            if (viewModel.sessionManager.getSessionToken().let { t -> t != null && t.isNotEmpty() }) {
                // The network work runs on the io scheduler, and results come back on the main
                // thread, where the managers and live events are updated.
                viewModel.disposables.add(viewModel.identityManager
                    .refreshSession()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // As after a log-in: the filter gets the member's city when it has none, and
                    // the planner is loaded before the member is routed.
                    .flatMap {
                        if (viewModel.filterManager.filterFlow.value.cityId == null) {
                            viewModel.filterManager.setCityId(viewModel.identityManager.currentUser?.city?.id)
                        }
                        // Whatever refreshPlanner returns replaces the refreshed session as the
                        // chain's result, so the success handler below runs only after the planner
                        // refresh completes.
                        MPApp.app.plannerManager.refreshPlanner()
                    }
                    .subscribe({

                        // The resolved status is published through userStatusEvent, which
                        // handleUserStatus observes.
                        viewModel.filterManager
                            .verifySelectedProductType(viewModel.identityManager.currentUser)

                        val state =
                            viewModel.userStatusManager.resolveState(viewModel.identityManager.currentUser!!)
                        viewModel.userStatusEvent.value = state
                    }) { throwable ->
                        val apiError = ApiError.fromThrowable(throwable)
                        // Only a message containing ERROR_NO_CURRENT_USER leads to logout and
                        // restart; every other failure becomes LaunchState.Error.
                        if (apiError.message?.contains("ERROR_NO_CURRENT_USER") == true) {
                            CrashlyticsWrapper.logException(Exception("logout: LaunchViewModel refreshSession error " + apiError.message))
                            // A coroutine is needed because logout and the channel send both
                            // suspend. The rendezvous send waits until processEvent collects the
                            // event.
                            viewModel.viewModelScope.launch {
                                viewModel.identityManager.logout()
                                viewModel.eventChannel.send(LaunchViewModel.Event.RestartApp)
                            }
                        } else {
                            viewModel.launchState.value = LaunchState.Error(apiError)
                        }
                    })
            } else {
                // hasNoSession becomes collectLead: with no last known email the user goes to lead
                // collection, and otherwise to login.
                viewModel.launchState.value =
                    LaunchState.AuthenticationRequired(viewModel.hasNoSession)
            }
        }
    }

    // Internal
    //----------------------------------------

    private fun observeLaunchState(launchState: LaunchState) {
        // InProgress shows the busy indicator and AuthenticationRequired navigates. Error shows a
        // snackbar, and UpdateRequired hands off to UpdateRequiredActivity while leaving the busy
        // indicator as it is.
        if (launchState is LaunchState.InProgress) {
            setBusy(true)
        } else if (launchState is LaunchState.AuthenticationRequired) {
            val action = if (launchState.collectLead) {
                R.id.action_collect_lead
            } else {
                R.id.action_login
            }
            findNavController().navigate(ActionOnlyNavDirections(action))

            setBusy(false)
        } else if (launchState is LaunchState.Error) {
            // The snackbar is shown only while the fragment is attached to an activity, but busy
            // is cleared below either way.
            activity?.let { activity ->
                val apiError = launchState.apiError
                // LENGTH_INDEFINITE keeps the snackbar up until the user acts. Retry recreates the
                // hosting activity.
                val snackbarInstance = Snackbar.make(
                    requireView().findViewById<View>(R.id.launch_fragment)!!,
                    errorHandler.messageProvider.localizeError(apiError.message),
                    Snackbar.LENGTH_INDEFINITE
                )
                CrashlyticsWrapper.logException(apiError.cause)
                Timber.d("Error launching app")

                snackbarInstance
                    .setAction(R.string.retry) { activity.recreate() }
                    .show()
            }

            setBusy(false)
        } else if (launchState is LaunchState.UpdateRequired) {
            UpdateRequiredActivity.launchAndFinish(requireActivity())
        }
    }

    /**
     * If the fragment is detached, activity is null and the restart is dropped.
     */
    private suspend fun processEvent(event: LaunchViewModel.Event) = when (event) {
        LaunchViewModel.Event.RestartApp -> activity?.restartApp()
    }

    // Companion
    //----------------------------------------

    companion object {

        const val DEFAULT_STATE = 0
    }
}
