/*
 * Drives the login screen. login checks the typed email and password, then calls the identity
 * manager. On success it stores a login flag, sets the city filter and starts refreshSession,
 * which chains a session refresh and a planner refresh before publishing the user status and
 * fetching tags. Screen state is exposed as state flows, while one-off outcomes such as validation
 * errors, API errors, bad data and restarts travel through a channel read via eventFlow. Coroutine
 * work runs in viewModelScope, and the RxJava chain is added to compositeDisposable from
 * DisposableViewModel.
 */
package com.velvovex.mealpal.onboarding.login

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.api.SessionManager
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.UserStatusManager
import com.velvovex.mealpal.model.states.UserStatusState
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.service.identity.fetchTags
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.viewmodel.DisposableViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    sessionManager: SessionManager,
    val filterManager: FilterManager,
    val userStatusManager: UserStatusManager,
    val identityManager: IdentityManager
) : DisposableViewModel() {
    // region User status
    private val mutableUserStatus = MutableStateFlow<UserStatusState?>(null)
    val userStatus = mutableUserStatus.asStateFlow()
    // endregion

    val email = MutableStateFlow(sessionManager.lastKnownEmail)
    val isLoading = MutableStateFlow(true)
    val isSubmitting = MutableStateFlow(true)
    val isPasswordValid = MutableStateFlow(true)

    // region events
    private val events: Channel<Event> = Channel()
    val eventFlow = events.receiveAsFlow()

    sealed class Event {
        object RestartApp : Event()
        class Error(val error: ApiError) : Event()
        class ValidationError(
            val errors: List<Pair<Field, Int>>
        ) : Event()
        object DisplayLoginWeb : Event()
        object BadData : Event()

        enum class Field {
            EMAIL, PASSWORD
        }
    }
    // endregion

    private val mutableLoggingIn = MutableStateFlow(false)
    val loggingIn = mutableLoggingIn.asStateFlow()

    init {
        // clear the last known email
        sessionManager.lastKnownEmail = ""
    }

    /**
     * Both flags are set together; login passes false once validation passes and true after the
     * request fails or the session refresh finishes.
     */
    private fun setLoading(loading: Boolean) {
        isLoading.value = loading
        isSubmitting.value = loading
    }

    fun sendEvent(event: Event): Job = viewModelScope.launch {
        events.send(event)
    }

    fun login(email: String, password: String) {
        val processedEmail = email.replace("\\s".toRegex(), "")
        val validationErrors = mutableListOf<Pair<Event.Field, Int>>()
        if (!IdentityManager.isValidEmail(processedEmail)) {
            validationErrors.add(Pair(Event.Field.EMAIL, R.string.please_enter_a_valid_message))
        }
        // Only the length is checked: "abcde" with 5 characters fails, while "abcdef" passes.
        if (password.length < 6) {
            isPasswordValid.value = false
            validationErrors.add(Pair(Event.Field.PASSWORD, R.string.password_validation))
        } else {
            isPasswordValid.value = true
        }
        viewModelScope.launch {
            // Both checks run before this send, so one event can carry an email error and a
            // password error together.
            if (validationErrors.isNotEmpty()) {
                events.send(Event.ValidationError(validationErrors))
                return@launch
            }
            mutableLoggingIn.value = true
            setLoading(false)
            val user = runCatching { identityManager.login(processedEmail, password) }
            mutableLoggingIn.value = false
            if (user.isSuccess) {
                // on successful login, remember the login and refresh the session
                val user2 = user.getOrThrow()
                MPApp.app.sharedPrefsManager.preferences.edit {
                    putBoolean("key.login", true)
                }
                // Update city id after login
                user2.city?.id?.let { cityId ->
                    filterManager.setCityId(cityId)
                }
                refreshSession()
            } else {
                // The list is always empty here, because a non-empty list already returned above,
                // so a failed request yields exactly these two field errors.
                validationErrors.add(Pair(Event.Field.EMAIL, R.string.please_enter_a_valid_message))
                validationErrors.add(Pair(Event.Field.PASSWORD, R.string.please_enter_a_valid_password))
                events.send(Event.ValidationError(validationErrors))
                setLoading(true)
            }
        }
    }

    private fun refreshSession() {
        // The session is refreshed on an IO thread, then the planner is refreshed, and both
        // outcomes are handled on the main thread.
        compositeDisposable.add(identityManager.refreshSession()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                MPApp.app.plannerManager.refreshPlanner()
            }
            .subscribe({
                val currentUser = identityManager.currentUser
                filterManager.verifySelectedProductType(
                    currentUser
                )
                setLoading(true)
                // Refresh user status
                mutableUserStatus.value =
                    userStatusManager.resolveState(identityManager.currentUser!!)
                fetchTags()
            }, { error ->
                val apiError = ApiError.fromThrowable(error)
                // Only a message containing ERROR_NO_CURRENT_USER leads to logout; a null message
                // or any other text is forwarded as a plain Error event.
                if (apiError.message != null && apiError.message.contains("ERROR_NO_CURRENT_USER")) {
                    CrashlyticsWrapper.recordException(
                        Exception("logout: LoginViewModel refreshSession error ${apiError.message}")
                    )
                    // logout sends RestartApp from its own coroutine and BadData is sent from
                    // another, so their order depends on when each send is received.
                    logout()
                    sendEvent(Event.BadData)
                } else {
                    sendEvent(Event.Error(apiError))
                }
                setLoading(true)
            }))
    }

    private fun logout() {
        viewModelScope.launch {
            // The identity manager's logout finishes before the screen is asked to restart the
            // app.
            identityManager.logout()
            events.send(Event.RestartApp)
        }
    }

    private fun fetchTags() {
        viewModelScope.launch {
            // failures are ignored
            runCatching { MPApp.app.identityManager.fetchTags() }
        }
    }
}
