package com.velvovex.mealpal.utils

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class ReusableBinWebViewClient : WebViewClient() {
    private val dropoffUrl = "https://secure.company.example/dropoff_locations"

    @SuppressLint("ObsoleteSdkInt")
    override fun shouldInterceptRequest(
        view: WebView,
        url: String
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, url)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        request.url?.let {
            // Only requests whose URL contains "getCurrentUser" trigger the cookie read. The rest
            // pass through untouched.
            if(it.toString().contains("getCurrentUser")) {
                it.toString().readSessionCookie()
            }
        }
        return super.shouldInterceptRequest(view, request)
    }



    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        dropoffUrl.readSessionCookie()
        // Returning true stops the WebView from loading any navigated URL; each navigation reads
        // the dropoff cookie instead.
        return true
    }

    companion object {

        /**
         * The receiver string is used as the URL whose cookies CookieManager returns.
         */
        fun String.readSessionCookie(){
            // runCatching swallows failures such as a null cookie string or an entry without "=".
            runCatching {
                val cookie = CookieManager.getInstance().getCookie(this)
                // Entries after ";" keep a leading space, which contains() tolerates.
                for  (entry: String in cookie.split(";")) {
                    if (entry.contains("_mealpal_session")) {
                        val session = entry.split("=").toTypedArray()[1]
                        break
                    }
                }
            }
        }

    }
}
