/*
 * WebView client for the fitness classes page that inspects the session cookie when navigation is
 * attempted or when a current-user request goes out. Requests themselves are passed to the default
 * handling unchanged.
 */
package com.velvovex.mealpal.utils

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class FitnessClassesWebViewClient : WebViewClient() {

    private val fitnessUrl = "https://secure.service.example/fitness?webview=true"

    companion object {
        /**
         * Splits the cookie string on semicolons and stops at the first entry naming the session
         * cookie. A missing cookie, or an entry without a value, throws and is caught and ignored.
         */
        fun readSessionCookie(url: String) {
            try {
                val cookieManager = CookieManager.getInstance()
                val cookie = cookieManager.getCookie(url)
                for (line: String in cookie.split(";")) {
                    if (line.contains("_mealpal_session")) {
                        val token = line.split("=").toTypedArray()[1]
                        return;
                    }
                }
            } catch (err: Throwable) {
                // Missing or malformed cookie: nothing to read
            }
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("ObsoleteSdkInt")
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        return super.shouldInterceptRequest(view, url)
    }

    /**
     * Returning true stops the WebView from loading the link itself, so every navigation stays on
     * the current page after the cookie check.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        readSessionCookie(fitnessUrl)
        return true
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // Only URLs containing getCurrentUser trigger a cookie read, and that read uses the
        // request's own URL.
        if (request.url?.toString()?.contains("getCurrentUser") == true) {
            readSessionCookie(request.url.toString())
        }
        return super.shouldInterceptRequest(view, request)
    }
}
