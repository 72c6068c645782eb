/*
 * Hosts the sign-up web page and shows the view model's sign-up state. Dependencies are injected
 * in onCreate, before the view model is first read. onViewCreated then does its work in order: it
 * subscribes to the user-status and sign-up flows, hands the web view client's callbacks to the
 * view model, sets a versioned user agent and the session cookie, and builds the URL from the deep
 * link, the arguments and fallbacks before loading it. The close button either navigates up or
 * logs out, depending on whether the current user has an email.
 */
package com.velvovex.mealpal.onboarding.signup

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.SignupHelper
import com.velvovex.mealpal.databinding.FragmentSignupBinding
import com.velvovex.mealpal.fragment.OnboardingFragment
import com.velvovex.mealpal.onboarding.OnboardingViewModelFactory
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.UtilsApp
import com.velvovex.mealpal.utils.WebViewUtils
import com.velvovex.mealpal.utils.collectSafety
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach

class SignupFragment : OnboardingFragment() {

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    @Inject
    lateinit var signupWebViewClient: SignupWebViewClient

    /**
     * The factory lambda runs on first access, so the lateinit factory must already be injected by
     * then.
     */
    private val viewModel: SignupViewModel by viewModels { viewModelFactory }

    private lateinit var binding: FragmentSignupBinding

    /**
     * Lazy, so the Bundle is parsed only on first use; fromBundle throws if utmContent or btnRef
     * is missing.
     */
    private val args: SignupFragmentArgs by lazy { SignupFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills viewModelFactory and signupWebViewClient.
        appComponent.injectSignupFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSignupBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Halts any page load still in flight when the view is torn down.
        binding.wvSignupWebview.stopLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null statuses are skipped; collection ends with the view's lifecycle.
        viewModel.userStatusState.onEach { it?.let(::handleUserStatus) }.collectSafety(viewLifecycleOwner)
        viewModel.signUpState.onEach {
            // InProgress and null show nothing; an Error shows a snackbar for its cause, anchored
            // at the close button.
            when (it) {
                is SignUpState.Error -> errorHandler.showThrowableSnackbar(binding.ibSignupClose, it.apiError.cause)
                is SignUpState.BadData -> errorHandler.showGeneralError(activity)
                is SignUpState.InProgress, null -> Unit
            }
        }.collectSafety(viewLifecycleOwner)
        // The view model becomes the receiver of the web view client's callbacks.
        signupWebViewClient.listener = viewModel
        val userAgent = IdentityManager.formatWithAppVersion(requireContext(), binding.wvSignupWebview.settings.userAgentString)
        WebViewUtils.setupWebView(binding.wvSignupWebview, signupWebViewClient, userAgent)
        val session = viewModel.sessionToken.value
        // The cookie is set only when a session token exists, and before loadUrl, so the first
        // request already carries it.
        if (session != null) {
            CookieManager.getInstance().setCookie(viewModel.baseUrl.value,"_mealpal_session=$session")
        }

        //step 1 try deep link, then the navigation argument
        val contentUTM = SignupHelper.getInstance(requireContext()).deeplink.value ?: args.utmContent
        var invitationId = args.invitationId
        val isLeadCollection = args.leadCollection
        val identityManager = viewModel.identityManager
        // Null falls back to a fixed literal, so the chain below only applies when the deep link
        // or argument gave an empty string.
        var utmContent = contentUTM ?: "PZiD0SHVZVH6eYj2"

        // Null becomes empty, so the isEmpty check below skips the extra parameter.
        if (invitationId == null) {
            invitationId = ""
        }
        // An empty UTM content falls back to the toggle value, then to the user's last-touch UTM
        utmContent = utmContent.ifEmpty { null }
            ?: MPApp.appComponent.getFeatureToggleManager().config.value.defaultUtmContent
            ?: identityManager.currentUser?.lastTouchUtmContent
            ?: ""

        // Example: with utmContent "abc" and locale "en", this gives
        // SIGNUP_URL?webview=true&utm_content=abc&locale=en.
        var url = String.format(
            "%s?webview=true&utm_content=%s&locale=%s",
            SignupWebViewClient.SIGNUP_URL,
            utmContent,
            UtilsApp.getLocale(requireContext())
        )
        if (!TextUtils.isEmpty(invitationId)) {
            // Example: invitationId "42" appends &phone_number_lead_id=42 when leadCollection is
            // true, otherwise &invite_id=42.
            url = if (isLeadCollection) {
                String.format("%s&phone_number_lead_id=%s", url, invitationId)
            } else {
                String.format("%s&invite_id=%s", url, invitationId)
            }
        }
        binding.wvSignupWebview.loadUrl(url)

        binding.ibSignupClose.setOnClickListener(this::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        handleSignupBack(view)
    }

    private fun handleSignupBack(view: View) {
        // A null user or a null email navigates up; any email logs out instead.
        when (viewModel.identityManager.currentUser?.email) {
            null -> findNavController().navigateUp()
            else -> viewModel.logout()
        }
    }
}
