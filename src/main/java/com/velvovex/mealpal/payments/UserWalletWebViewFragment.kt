/*
 * Runs the add-card page inside a WebView. On view creation it wires a UserWalletWebClient, sets a
 * user agent carrying the app version, stores the session token as a cookie for the payments host
 * and loads the current user's new-card page. A progress bar follows the page-finished state;
 * success or cancel removes this fragment, while an unknown result only shows the general error.
 */
package com.velvovex.mealpal.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.databinding.FragmentUserWalletWebviewBinding
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.applyVisibility
import com.velvovex.mealpal.utils.collectSafety
import com.velvovex.mealpal.utils.WebViewUtils
import kotlinx.coroutines.flow.onEach

class UserWalletWebViewFragment : Fragment() {

    private var binding: FragmentUserWalletWebviewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserWalletWebviewBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.webView?.stopLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the view was not inflated, none of the setup runs.
        val binding = binding ?: return

        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner

        // The client launches into the fragment's lifecycleScope, while its flows are collected
        // with the view lifecycle.
        val webViewClient = UserWalletWebClient(lifecycleScope)

        webViewClient.resultFlow.onEach { succeed ->
            when (succeed) {
                false -> closeWebView()
                true -> closeWebView()
                null ->
                    MPApp.getOrBuildAppComponent().getErrorHandler().showGeneralError(requireActivity())
            }
        }.collectSafety(viewLifecycleOwner)

        val defaultUserAgent =
            IdentityManager.formatWithAppVersion(
                requireContext(),
                binding.webView.settings.userAgentString
            )
        WebViewUtils.setupWebView(
            webView = binding.webView,
            webViewClient = webViewClient,
            defaultUserAgent = defaultUserAgent
        )

        // The cookie is set before loadUrl so the first request to the page already carries the
        // session.
        val headerCookie = "_mealpal_session=${MPApp.getOrBuildAppComponent().getSessionManager().sessionToken}"
        CookieManager.getInstance().apply {
            setCookie(MPApp.webUrl("https://secure.payments.example/"), headerCookie)
        }

        val userId = MPApp.instance.identityManager.currentUser?.id
        if (userId != null) {
            val addCardUrl = MPApp.webUrl("https://secure.payments.example/users/$userId/credit_cards/new?webview=true")
            binding.webView.loadUrl(addCardUrl)

            webViewClient.pageFinishedState.onEach { pageFinished ->
                binding.progressBar.applyVisibility(!pageFinished, false)
            }.collectSafety(viewLifecycleOwner)
        } else {
            // Without a user id there is no page to load, so the fragment removes itself at once.
            closeWebView()
        }
    }

    fun closeWebView() {
        val fragmentManager = requireActivity().supportFragmentManager
        // Adding the removal to the back stack fires the back-stack listener in
        // UserWalletFragment, which then reloads the active card.
        fragmentManager.beginTransaction()
            .remove(this)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
