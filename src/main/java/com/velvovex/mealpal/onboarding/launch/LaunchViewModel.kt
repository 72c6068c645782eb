/*
 * Holds the managers the launch sequence uses and the outputs it reports through: two live events,
 * one for launch state and one for user status, plus a flow of one-off events.
 */
package com.velvovex.mealpal.onboarding.launch

import com.velvovex.mealpal.api.SessionManager
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.UserStatusManager
import com.velvovex.mealpal.model.states.UserStatusState
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.SingleLiveEvent
import com.velvovex.mealpal.viewmodel.DisposableViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

open class LaunchViewModel(
    internal val filterManager: FilterManager,
    internal val featureToggleManager: FeatureToggleManager,
    internal val identityManager: IdentityManager,
    internal val userStatusManager: UserStatusManager,
    internal val sessionManager: SessionManager
) : DisposableViewModel() {

    internal val launchState: SingleLiveEvent<LaunchState> = SingleLiveEvent()
    /**
     * launchStateLiveData is the same object as launchState, exposed publicly while the writable
     * name stays internal.
     */
    val launchStateLiveData: SingleLiveEvent<LaunchState> = launchState

    val userStatusEvent: SingleLiveEvent<UserStatusState> = SingleLiveEvent()
    val userStatusLiveData: SingleLiveEvent<UserStatusState> = userStatusEvent

    /**
     * This is evaluated once at construction; a null, empty or whitespace-only last known email
     * makes it true.
     */
    internal val hasNoSession: Boolean = sessionManager.getLastKnownEmail().isNullOrBlank()

    // Navigation event handling
    sealed class Event {
        object RestartApp : Event()
    }

    /**
     * With a rendezvous channel, send suspends until a collector receives, so an event sent while
     * nothing collects waits instead of being buffered. receiveAsFlow hands each event to only one
     * collector.
     */
    internal val eventChannel = Channel<Event>(Channel.RENDEZVOUS)
    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()
}
