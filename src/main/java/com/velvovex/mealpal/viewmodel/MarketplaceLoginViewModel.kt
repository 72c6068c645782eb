/*
 * Drives a marketplace sign-in screen by publishing MarketplaceLoginState values through one
 * LiveData that the UI reads via getLoginState. checkEmail first posts InProgress, then sorts the
 * email into existing, new or error by calling the emails endpoint. login signs in through the
 * identity manager, refreshes the current user and maps that user's status to a state. Both run in
 * viewModelScope, so they end when the ViewModel is cleared and call setValue on the main
 * dispatcher.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.domain.UserStatus
import com.velvovex.mealpal.model.states.MarketplaceLoginState
import com.velvovex.mealpal.service.identity.IdentityManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException

class MarketplaceLoginViewModel: ViewModel() {
    private val api: MealPalApi = MPApp.app.api
    private val identityManager: IdentityManager = MPApp.app.identityManager
    /**
     * Gives the delegated property's getter its own JVM name so it does not clash with the public
     * getLoginState function.
     */
    @get:JvmName("loginStateHolder")
    private val loginState by lazy { MutableLiveData<MarketplaceLoginState>() }

    fun getLoginState() = loginState

    fun checkEmail(email: String) {
        viewModelScope.launch {
            loginState.setValue(MarketplaceLoginState.InProgress())
            // A successful lookup means the email is already registered
            loginState.setValue(try {
                api.service.emails(email, null)
                MarketplaceLoginState.ExistingEmail(email)
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                MarketplaceLoginState.Error(e)
            } catch (e: Throwable) {
                // Any other failure is reported as a new email.
                MarketplaceLoginState.NewEmail(email)
            })
        }
    }

    /**
     * The Job is returned so the caller can wait for or cancel the sign-in.
     */
    fun login(email: String, password: String): Job {
        return viewModelScope.launch {
            val user = try {
                identityManager.login(email, password)
                Result.success(identityManager.updateCurrentUser())
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if(user.isSuccess) {

                // A null user or status falls through to the else branch, giving a plain
                // marketplace login.
                val status = identityManager.currentUser?.status

                when (status) {
                    UserStatus.PAID_NO_WORK_ADDRESS.status -> {
                        loginState.setValue(MarketplaceLoginState.SubscriberWithIncompleteProfile())
                    }
                    UserStatus.ACTIVE.status -> {
                        loginState.setValue(MarketplaceLoginState.SubscriberUserLoginSuccess())
                    }
                    UserStatus.ON_HOLD.status -> {
                        loginState.setValue(MarketplaceLoginState.SubscriberOnHold())
                    }
                    else -> {
                        loginState.setValue(MarketplaceLoginState.MarketplaceUserLoginSuccess())
                    }
                }
            } else {
                // The caught exception is not passed on, so this state always carries the same
                // message.
                loginState.setValue(
                    MarketplaceLoginState.Error(
                        Throwable("Failed to refresh session"),
                    ),
                )
            }
        }
    }
}
