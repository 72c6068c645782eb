/*
 * Shows a drop-off locations web page in a WebView and signs it in by copying the app's session
 * token into a session cookie for that URL. sessionManager and identityManager are injected in
 * onCreate, and onViewCreated depends on them when it runs later. onViewCreated hides the
 * activity's bottom navigation and sets a user agent extended with the app version. It then loads
 * the page. onDestroyView stops any page load still running.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import app.focus.ClickDispatcher
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.api.SessionManager
import com.velvovex.mealpal.databinding.FragmentReusableBinWebBinding
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.ReusableBinWebViewClient
import com.velvovex.mealpal.utils.WebViewUtils

class ReusableBinWebFragment : MealPalFragment() {
  /**
   * Set by appComponent injection in onCreate; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var sessionManager: SessionManager
  lateinit var identityManager: IdentityManager
  private lateinit var binding: FragmentReusableBinWebBinding
  var webViewClient = ReusableBinWebViewClient()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    appComponent.injectReusableBinWebFragment(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentReusableBinWebBinding.inflate(inflater)

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding.webView.stopLoading()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (requireActivity() as ButterflyMainActivity).binding.bottomNavView.visibility = View.GONE
    val originalUserAgent: String = binding.webView.settings.userAgentString
    // Starts from the WebView's default user agent so the app version is added to it.
    val userAgent = IdentityManager.formatWithAppVersion(requireContext(), originalUserAgent)
    WebViewUtils.configure(binding.webView, webViewClient, userAgent)

    val cookieManager = CookieManager.getInstance()

    // Set the cookie for your desired domain and path
    val url = "https://secure.app.example/dropoff_locations"
    // The cookie is set before loadUrl so the first request already carries the session token.
    cookieManager.setCookie(url, "_mealpal_session=${sessionManager.sessionToken}")

    binding.webView.loadUrl(url)

    // A tap on the close button sends code 8 to ClickDispatcher along with this fragment.
    binding.closeButton.setOnClickListener(
      ClickDispatcher(
        this,
        8
      )
    )
  }

  companion object {
    const val initialStatus = 0
  }
}
