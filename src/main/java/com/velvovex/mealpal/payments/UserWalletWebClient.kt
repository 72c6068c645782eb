package com.velvovex.mealpal.payments

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class UserWalletWebClient(private val scope: LifecycleCoroutineScope) : WebViewClient() {

    private val pageFinished = MutableStateFlow(false)
    val pageFinishedState = pageFinished.asStateFlow()

    // true on success, false on cancel, null when the result is unknown
    private val resultChannel = Channel<Boolean?>()
    val resultFlow = resultChannel.receiveAsFlow()


    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageFinished.value = true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return super.shouldOverrideUrlLoading(view, request)
        // Returning true keeps the WebView from loading the custom-scheme URL; any other URL
        // returns false and loads normally.
        return if (url.startsWith("walletapp://payment")) {
            // Order matters: a URL containing both "success" and "cancel" counts as success.
            val succeed = when {
                "success" in url -> true
                "cancel" in url -> false
                else -> null
            }
            scope.launch {
                resultChannel.send(succeed)
            }
            true
        } else {
            false
        }
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return if (url.startsWith("walletapp://payment")) {
            val succeed = when {
                "success" in url -> true
                "cancel" in url -> false
                else -> null
            }
            scope.launch {
                resultChannel.send(succeed)
            }
            true
        } else {
            false
        }
    }

}
