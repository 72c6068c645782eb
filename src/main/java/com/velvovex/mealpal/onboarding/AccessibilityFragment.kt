/*
 * Shows a web page inside a data-bound fragment and keeps every link the page opens inside the
 * same WebView. onCreateView inflates the binding. onViewCreated hands the fragment and the view
 * lifecycle to the binding, then configures the WebView with Client before the first loadUrl, so
 * the client already handles that load.
 */
package com.velvovex.mealpal.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.databinding.FragmentAccessibilityBinding
import com.velvovex.mealpal.utils.WebViewUtils

class AccessibilityFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAccessibilityBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccessibilityBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.accessibilityFragment = this
        binding.lifecycleOwner = viewLifecycleOwner

        WebViewUtils.configure(binding.contentWebView, Client(), null)
        binding.contentWebView.loadUrl(MPApp.webUrl("https://secure.lunchly.example/login"))
    }

    class Client : WebViewClient() {
        /**
         * Returning true cancels the WebView's own handling and reloads the URL here with the
         * request headers kept; a null request loads nothing but still cancels the navigation.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.let { request ->
                view?.loadUrl(request.url.toString(), request.requestHeaders)
            }
            return true
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let {
                view?.loadUrl(url)
            }
            return true
        }
    }
}
