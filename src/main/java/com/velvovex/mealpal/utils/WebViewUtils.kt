package com.velvovex.mealpal.utils

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shared WebView set-up for the app's web pages (sign-up, payments, fitness, reusable bins): the
 * page runs JavaScript with DOM storage, accepts cookies (the session cookie is set by the
 * callers), goes through the given client, and sends the given user agent.
 */
object WebViewUtils {

    /** Set-up for pages that need the session cookie; the user agent carries the app version. */
    fun setupWebView(webView: WebView, webViewClient: WebViewClient, defaultUserAgent: String) {
        configure(webView, webViewClient, defaultUserAgent)
        webView.webChromeClient = WebChromeClient()
    }

    /** A null user agent keeps the WebView's own. */
    @SuppressLint("SetJavaScriptEnabled")
    fun configure(webView: WebView, webViewClient: WebViewClient, userAgent: String?) {
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        with(webView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            if (userAgent != null) {
                userAgentString = userAgent
            }
        }
        webView.webViewClient = webViewClient
    }
}
