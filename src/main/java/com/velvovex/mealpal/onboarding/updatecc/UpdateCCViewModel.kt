/*
 * Turns a redirect reported by the card-update WebView into an UpdateCcState for the fragment to
 * observe. Construction derives the cookie domain and session token from IdentityManager and
 * starts in InProgress. onRedirect then re-fetches the current user in viewModelScope and
 * classifies the active payment card.
 */
package com.velvovex.mealpal.onboarding.updatecc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvovex.mealpal.api.ApiError
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.viewmodel.DisposableViewModel
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.launch

class UpdateCCViewModel(val identityManager: IdentityManager) : DisposableViewModel(),
        UpdateCCWebViewClient.UpdateCCListener {

    private val _updateCcState by lazy { MutableLiveData<UpdateCcState>() }
    fun getUpdateCcState() = _updateCcState

    val domain = MutableLiveData<String>()
    val sessionToken = MutableLiveData<String>()

    init {
        var cDomain = identityManager.paymentUrl
        try {
            // Only the scheme and host are kept, so any port, path or query is dropped. If the URL
            // cannot be parsed, the exception is logged and the full paymentUrl is used as the
            // domain.
            cDomain = URL(cDomain).let { "${it.protocol}://${it.host}" }
        } catch (e: MalformedURLException) {
            CrashlyticsWrapper.logException(e)
        }
        domain.value = cDomain

        // A null user, a null token and an empty token all store null.
        if (identityManager.currentUser?.sessionToken?.isEmpty() == false) {
            sessionToken.value = identityManager.currentUser?.sessionToken
        } else {
            sessionToken.value = null
        }

        _updateCcState.value = UpdateCcState.InProgress()
    }

    override fun onRedirect() {
        viewModelScope.launch {
            runCatching {
                identityManager.updateCurrentUser()
            }.onFailure { error ->
                _updateCcState.value = UpdateCcState.Error(ApiError.fromThrowable(error))
            }.onSuccess { user ->
                when {
                    user.activePaymentCard == null -> {
                        _updateCcState.value = UpdateCcState.MissingCC()
                    }
                    user.activePaymentCard?.status?.name?.toLowerCase(Locale.US) == "valid" -> {
                        _updateCcState.value = UpdateCcState.Success()
                    }
                    user.activePaymentCard?.riskLevel?.toLowerCase(Locale.US) == "high" -> {
                        _updateCcState.value = UpdateCcState.HighRiskCC()
                    }
                    else -> {
                        _updateCcState.value = UpdateCcState.LowRiskCC()
                    }
                }
            }
        }
    }
}
