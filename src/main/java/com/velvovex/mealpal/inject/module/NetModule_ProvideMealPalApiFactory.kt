/*
 * Builds the MealPalApi: an OkHttp client with a disk cache, three interceptors and 40-second
 * timeouts, wrapped by Retrofit with Jackson conversion and RxJava2 call adapters. Each get also
 * publishes the new Retrofit instance to RetrofitProvider, replacing any earlier one.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.MealPalService
import com.velvovex.mealpal.api.RetrofitProvider
import com.velvovex.mealpal.api.SessionManager
import com.velvovex.mealpal.api.interceptor.AuthInterceptor
import com.velvovex.mealpal.api.interceptor.HttpErrorInterceptor
import com.velvovex.mealpal.api.interceptor.InternationalizationInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Provider

class NetModule_ProvideMealPalApiFactory(
    private val module: NetModule,
    private val sessionManagerProvider: Provider<SessionManager>
) : Provider<MealPalApi> {
    override fun get(): MealPalApi {
        val sessionManager = sessionManagerProvider.get()
        val baseUrl = module.baseUrl
        // 10485760 bytes is 10 MiB of HTTP response cache in the app's cache directory.
        val cache = Cache(MPApp.appContext.cacheDir, 10485760L)

        // Interceptors run in the order added, so AuthInterceptor sees each request before
        // InternationalizationInterceptor and HttpErrorInterceptor.
        val client = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(AuthInterceptor(sessionManager))
            .addInterceptor(InternationalizationInterceptor())
            .addInterceptor(HttpErrorInterceptor())
            .connectTimeout(40L, TimeUnit.SECONDS)
            .cache(cache)
            .writeTimeout(40L, TimeUnit.SECONDS)
            .readTimeout(40L, TimeUnit.SECONDS)
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create())
            .build()
        // Code that reads RetrofitProvider.instance gets whichever Retrofit the latest get call
        // built.
        RetrofitProvider.instance = retrofit

        val service = retrofit.create(MealPalService::class.java)
        // The client is passed along with the service, and the platform string carries the app
        // version.
        return MealPalApi(service, sessionManager, client, "Android 2.9.20.22120")
    }
}
