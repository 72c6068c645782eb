/*
 * Adds an Accept-Language header such as "en-US", built from the default locale. If reading the
 * locale throws, the exception is recorded to Crashlytics and the request proceeds without the
 * header.
 */
package com.velvovex.mealpal.api.interceptor

import android.text.TextUtils
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class InternationalizationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        try {
            //localization
            val currentLocale = Locale.getDefault()
            // A locale with no country, such as a plain "fr", sends no header at all.
            if (!TextUtils.isEmpty(currentLocale.language) && !TextUtils.isEmpty(currentLocale.country)) {
                builder.addHeader(
                    "Accept-Language",
                    currentLocale.language + "-" + currentLocale.country
                )
            }
        } catch (e: Exception) {
            CrashlyticsWrapper.recordException(e)
        }

        return chain.proceed(builder.build())
    }
}
