/*
 * Hosts the card-update page in a WebView and reacts to the outcome reported by UpdateCCViewModel.
 * Dependencies are injected in onCreate, the view model and its state observer are created in
 * onCreateView, and the WebView is reset, configured and pointed at the payment URL in
 * onViewCreated. Valid or low-risk cards restart the main activity, and the other outcomes keep
 * the user here with an error.
 */
package com.velvovex.mealpal.onboarding.updatecc

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.databinding.FragmentUpdateCcBinding
import com.velvovex.mealpal.fragment.MealPalFragment
import com.velvovex.mealpal.onboarding.OnboardingViewModelFactory
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.applyLightStatusBar
import javax.inject.Inject

class UpdateCCFragment : MealPalFragment() {

    @Inject lateinit var viewModelFactory: OnboardingViewModelFactory
    @Inject lateinit var updateCCClient: UpdateCCWebViewClient
    @Inject lateinit var mealPalApi: MealPalApi

    private lateinit var viewModel: UpdateCCViewModel
    private lateinit var binding: FragmentUpdateCcBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before onCreateView, which builds the view model from
        // viewModelFactory.
        appComponent.injectUpdateCCFragment(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentUpdateCcBinding.inflate(inflater)
        viewModel = ViewModelProvider(this, viewModelFactory).get(UpdateCCViewModel::class.java)

        // The observer is tied to the view lifecycle, so updates stop after onDestroyView.
        // InProgress is the state set in the view model's init, and it leaves the page as it is.
        viewModel.getUpdateCcState().observe(viewLifecycleOwner, { state ->
            when (state) {
                is UpdateCcState.Success -> restartAppFlow()
                is UpdateCcState.LowRiskCC -> restartAppFlow()
                is UpdateCcState.HighRiskCC -> errorHandler.showGeneralError(activity)
                is UpdateCcState.MissingCC -> errorHandler.showGeneralError(activity)
                is UpdateCcState.InProgress -> { }
                is UpdateCcState.Error -> MPApp.instance.errorHandler.showThrowableSnackbar(binding.ibUpdateClose, state.apiError.cause)
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        // Halts any pending page load while binding still points at this view's WebView.
        binding.webview.stopLoading()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        applyLightStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webview.apply {
            clearCache(true) // clear cache and history
            clearSslPreferences() // clears remembered SSL decisions
            clearHistory()

            // reset cookies
            CookieManager.getInstance().removeAllCookies(null)
            // Cookies from earlier sessions are cleared before the session cookie below is added.
            // Cookies are then switched back on, including third-party ones for this WebView.
            CookieManager.getInstance().flush()
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.allowContentAccess = true
            settings.allowFileAccess = true

            settings.domStorageEnabled = true

            // add to user agent
            settings.userAgentString = IdentityManager.formatWithAppVersion(context, settings.userAgentString)

            webChromeClient = object : WebChromeClient() {}
            // The view model is the client's UpdateCCListener, so it can receive onRedirect from
            // the client.
            updateCCClient.listener = viewModel
            webViewClient = updateCCClient
        }

        // Set cookie if we have one
        if (!TextUtils.isEmpty(mealPalApi.sessionManager.sessionToken)) {
            // The cookie is scoped to the scheme-plus-host domain computed in the view model's
            // init. The token comes from the API session manager, not from viewModel.sessionToken.
            CookieManager.getInstance().setCookie(viewModel.domain.value, "_mealpal_session=${mealPalApi.sessionManager.sessionToken}")
        }

        // Load Url
        binding.webview.loadUrl(String.format("%s?webview=true", viewModel.identityManager.paymentUrl))

        // Closing goes through the activity's back handling instead of restarting the app.
        binding.ibUpdateClose.setOnClickListener { requireActivity().onBackPressed() }
    }

    private fun restartAppFlow() = ButterflyMainActivity.restart(requireActivity());
}
