/*
 * Adds fixed JSON Accept, source and app-version headers to each outgoing request, along with
 * platform-version and device-model headers and a session cookie, then passes the request on down
 * the chain.
 */
package com.velvovex.mealpal.api.interceptor

import android.os.Build
import com.velvovex.mealpal.api.SessionManager
import kotlin.text.Regex
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val sessionManager: SessionManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.header("Accept", "application/json")
        builder.header("source", "Android 2.9.20.22120")
        builder.header("MP-APP-VERSION", "2.9.20.22120")
        // Turns the SDK level into an Android release number. Levels not listed pass through
        // unchanged, so SDK 34 yields "Android 34 (SDK 34)".
        val platformVersion = when (Build.VERSION.SDK_INT) {
            21, 22 -> 5
            23 -> 6
            24 -> 7
            25 -> 7.1
            26 -> 8
            27 -> 8.1
            28 -> 9
            29 -> 10
            30 -> 11
            31 -> 12
            32 -> 12.1
            33 -> 13
            else -> Build.VERSION.SDK_INT
        }
        builder.header(
            "MP-PLATFORM-VERSION",
            "Android $platformVersion (SDK ${Build.VERSION.SDK_INT})"
        )
        builder.header("MP-DEVICE-MODEL", Build.DEVICE + " " + Build.MODEL)
        val token = sessionManager.getSessionToken()
        token?.let {
            // Added only when a token exists. Every "r:" is stripped from it before it becomes the
            // _mealpal_session value, and addHeader keeps any Cookie headers the request already
            // carries.
            builder.addHeader(
                "Cookie",
                "_mealpal_session=${
                    Regex("r:").replace(
                        token,
                        ""
                    )
                }"
            )
        }

        return chain.proceed(builder.build())
    }
}
