/*
 * Web view client for the sign-up page that reroutes two kinds of navigation to a SignupListener:
 * mailto links, and the redirect that reports a successful sign-up. On success it reads the
 * session cookie for the sign-up URL and passes the token on, which may be null. The companion
 * object supplies the sign-up URL through MPApp.webUrl and does the cookie parsing.
 */
package com.velvovex.mealpal.onboarding.signup

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvovex.mealpal.MPApp

class SignupWebViewClient : WebViewClient() {
    /**
     * Matched as a prefix, so a redirect with extra parameters after this text still counts as
     * success.
     */
    private val SUCCESS_URL = "exampleqa://signup?status=success"
    private val MAILTO_PREFIX = "mailto:"

    companion object {
        /** The sign-up page, on the configured server in runs and tests. */
        val SIGNUP_URL get() = MPApp.webUrl("https://secure.signup-host.example/signup")

        /**
         * Reads the session cookie value for the given site; null if it is absent or unreadable.
         */
        fun getSessionToken(siteName: String?): String? {
            // Any exception, such as a missing cookie string or a matching entry without "=",
            // leaves this null. For "a=1; _mealpal_session=xyz", the second entry matches and the
            // text after its first "=" gives "xyz".
            var sessionCode: String? = null
            runCatching {
                val instance = CookieManager.getInstance()
                val rawCookie: String = instance.getCookie(siteName)
                val cookies = rawCookie.split(";")
                for (c in cookies) {
                    if (c.contains("_mealpal_session")) {
                        sessionCode = c.split("=").toTypedArray()[1]
                        break
                    }
                }
            }
            return sessionCode
        }
    }

    interface SignupListener {
        fun navigateToEmail(intent: String)
        fun refreshSession(sessionToken: String?)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        return super.shouldInterceptRequest(view, url)
    }

    /**
     * Hands mailto links and the signup success redirect to the listener
     * instead of loading them in the web view.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning true keeps the web view from loading the URL, and the listener receives the
        // whole mailto URL.
        if (url.startsWith(MAILTO_PREFIX)) {
            listener?.navigateToEmail(url)
            return true
        } else if (url.startsWith(SUCCESS_URL)) {
            val sessionToken = getSessionToken(SIGNUP_URL)
            listener?.refreshSession(sessionToken)
            return true
        }

        // Every other URL is loaded by the web view as usual.
        return false
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        if (request.url != null) {
            if (request.url.toString().contains("getCurrentUser")) {
                getSessionToken(request.url.toString())
            }
        }

        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Set by the host. While it is null, matched URLs are still blocked but nobody is told.
     */
    var listener: SignupListener? = null
}
