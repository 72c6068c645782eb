/*
 * Shows the page for a single fitness class inside a WebView, with the activity's bottom
 * navigation hidden. Injection in onCreate supplies the session manager before the view exists.
 * The WebView is set up with a user agent that carries the app version. The session token is then
 * stored as a cookie for the page URL, and the page loads with the class id taken from the
 * arguments.
 */
package com.velvovex.mealpal.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import app.focus.ClickDispatcher
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.api.SessionManager
import com.velvovex.mealpal.databinding.FragmentReusableBinWebBinding
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.FitnessClassesWebViewClient
import com.velvovex.mealpal.utils.WebViewUtils
import javax.inject.Inject

class FitnessClassesDetailsWebFragment() : MealPalFragment() {

    // The class id is kept in the arguments, so the system can recreate this fragment with them.
    constructor(classId: String) : this() {
        arguments = Bundle().apply { putString("class_id", classId) }
    }

    /**
     * Read from the arguments on each access; requireArguments throws if none were set.
     */
    private val classId get() = requireArguments().getString("class_id")

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var identityManager: IdentityManager

    /**
     * Each fragment instance has its own client, which WebViewUtils attaches during setup.
     */
    private val webViewClient = FitnessClassesWebViewClient()

    private lateinit var binding: FragmentReusableBinWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.injectFitnessClassesDetailsWebFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReusableBinWebBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops any page load still in flight when the view goes away.
        binding.webView.stopLoading()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be ButterflyMainActivity; with any other activity the cast throws.
        requireActivity().let {
            (it as ButterflyMainActivity).binding.bottomNavView.visibility = View.GONE
        }

        // Appends the app version to the WebView's default user agent.
        val webUserAgent = IdentityManager.formatWithAppVersion(requireContext(), binding.webView.settings.userAgentString)
        WebViewUtils.setupWebView(binding.webView, webViewClient, webUserAgent)

        val cookieManager = CookieManager.getInstance()
        // The cookie must be set before loadUrl below, so the first request already carries the
        // session.
        cookieManager.setCookie(
            "https://secure.service.example/fitness?webview=true&class_id=$classId",
            "_mealpal_session=${sessionManager.getSessionToken()}"
        )

        // Same URL as the cookie above, so the cookie matches the page being loaded.
        binding.webView.loadUrl("https://secure.service.example/fitness?webview=true&class_id=$classId")

        // Close shows the bottom navigation again and removes this page.
        binding.closeButton.setOnClickListener(
            ClickDispatcher(
                this,
                3
            )
        )
    }
}
