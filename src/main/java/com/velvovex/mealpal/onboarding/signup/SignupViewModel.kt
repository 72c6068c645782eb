/*
 * Drives the sign-up screen and acts as the web view client's listener, exposing read-only
 * StateFlows for user status, sign-up state, the sign-up page's origin and the stored session
 * token. On construction it derives the origin from the sign-up URL. When both a current user and
 * a stored token exist, it starts a session refresh straight away. A refresh saves the token,
 * refreshes identity on an IO thread, then loads the planner; success resolves the user status and
 * fetches tags, and failure either logs out or publishes an error. Each subscription goes into the
 * inherited disposables.
 */
package com.velvovex.mealpal.onboarding.signup

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.net.MalformedURLException
import java.net.URL

class SignupViewModel(
    private val sessionManager: SessionManager,
    private val filterManager: FilterManager,
    private val userStatusManager: UserStatusManager,
    val identityManager: IdentityManager
) : DisposableViewModel(), SignupWebViewClient.SignupListener {
    private val mutableUserStatusState = MutableStateFlow<UserStatusState?>(null)
    val userStatusState = mutableUserStatusState.asStateFlow()

    private val mutableSignUpState = MutableStateFlow<SignUpState?>(null)
    val signUpState = mutableSignUpState.asStateFlow()

    private val mutableBaseUrl = MutableStateFlow("")
    val baseUrl = mutableBaseUrl.asStateFlow()

    private val mutableSessionToken = MutableStateFlow<String?>(null)
    val sessionToken = mutableSessionToken.asStateFlow()

    init {
        val baseUrl = try {
            val u = URL(SignupWebViewClient.SIGNUP_URL)
            "${u.protocol}://${u.host}"
        } catch (e: MalformedURLException) {
            CrashlyticsWrapper.logException(e)
            SignupWebViewClient.SIGNUP_URL
        }
        mutableBaseUrl.value = baseUrl

        // A session is restored only when there is a current user and the stored token is
        // non-empty; otherwise the token flow is set to null explicitly.
        if (identityManager.currentUser != null && !TextUtils.isEmpty(sessionManager.getSessionToken())) {
            mutableSessionToken.value = sessionManager.getSessionToken()
            refreshSession(sessionManager.getSessionToken())
        } else {
            mutableSessionToken.value = null
        }
        // The refresh started above reports on the main thread later, so observers first see
        // InProgress, which is then replaced by any Error or BadData result.
        mutableSignUpState.value = SignUpState.InProgress()
    }

    override fun navigateToEmail(intent: String) {
        mutableUserStatusState.value = UserStatusState.NavigateToEmail(intent)
    }

    /**
     * A null token becomes an Error state at once, with no network call and nothing saved.
     */
    override fun refreshSession(sessionToken: String?) {
        if (sessionToken == null) {
            val exception = IllegalStateException("Session token not available")
            CrashlyticsWrapper.logException(exception)
            mutableSignUpState.value = SignUpState.Error(ApiError.fromThrowable(exception))
            return
        }

        // Saved before the refresh starts, so the token stays stored even if the refresh later
        // fails.
        sessionManager.saveSessionToken(sessionToken)

        val disposable = identityManager.refreshSession()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                return@flatMap MPApp.instance.plannerManager.loadPlanner()
            }
            .subscribe(
                {
                    filterManager.verifySelectedProductType(identityManager.currentUser)

                    mutableUserStatusState.value = userStatusManager.resolveState(identityManager.currentUser!!)

                    fetchTags()
                },
                { throwable ->
                    val apiError = ApiError.fromThrowable(throwable)
                    // A message containing ERROR_NO_CURRENT_USER does not become an Error state;
                    // it is logged, the user is logged out and the state becomes BadData.
                    apiError.message?.let {
                        if (it.contains("ERROR_NO_CURRENT_USER")) {
                            CrashlyticsWrapper.logException(Exception("logout: SignupViewModel refreshSession error ${apiError.message}"))
                            refreshData()
                            return@subscribe
                        }
                    }
                    mutableSignUpState.value = SignUpState.Error(apiError)
                }
            )

        disposables.add(disposable)
    }

    /**
     * Any failure while fetching tags is caught by runCatching and dropped, so it never changes
     * the sign-up state.
     */
    private fun fetchTags() {
        viewModelScope.launch {
            runCatching {
                MPApp.instance.identityManager.fetchTags()
            }
        }
    }

    // Logs the user out and reports the signup data as unusable
    private fun refreshData() {
        // BadData is published only after the logout call inside the same coroutine has finished.
        viewModelScope.launch {
            identityManager.logout()
            mutableSignUpState.value = SignUpState.BadData()
        }
    }

    /**
     * Logs out without touching any of the exposed states.
     */
    fun logout() {
        viewModelScope.launch {
            identityManager.logout()
        }
    }
}
