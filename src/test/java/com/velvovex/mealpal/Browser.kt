package com.velvovex.mealpal

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import org.robolectric.Shadows.shadowOf

/**
 * Plays a browser's part for the page that the app loaded in a WebView: reads the page's form,
 * posts it filled in with the cookies the WebView holds for that host, keeps the cookies the
 * answer sets, and hands a redirect to the WebView's client as the WebView would.
 */
object Browser {
    /** Answers the HTTP status of the form's answer. */
    fun submit(webView: WebView, fields: Map<String, String>): Int {
        val cookies = CookieManager.getInstance()
        val pageUrl = shadowOf(webView).lastLoadedUrl
        val page = open(pageUrl, cookies).inputStream.bufferedReader().readText()
        val action = URI(pageUrl).resolve(Regex("<form[^>]* action=\"([^\"]*)\"").find(page)!!.groupValues[1]).toString()
        val hidden = Regex("<input type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").findAll(page)
            .associate { it.groupValues[1] to it.groupValues[2] }
        val post = open(action, cookies).apply {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { out ->
                out.write((hidden + fields).entries.joinToString("&") {
                    URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
                }.toByteArray())
            }
        }
        post.headerFields["Set-Cookie"]?.forEach { cookies.setCookie(action, it) }
        post.getHeaderField("Location")?.let { follow(webView, URI(action).resolve(it).toString()) }
        return post.responseCode
    }

    private fun open(url: String, cookies: CookieManager) = (URL(url).openConnection() as HttpURLConnection).apply {
        instanceFollowRedirects = false
        cookies.getCookie(url)?.let { setRequestProperty("Cookie", it) }
    }

    /** A link the WebView is sent to: its client may take it over, else the WebView requests it. */
    private fun follow(webView: WebView, url: String) {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val client = shadowOf(webView).webViewClient
        if (!client.shouldOverrideUrlLoading(webView, request)) client.shouldInterceptRequest(webView, request)
    }
}
