/*
 * Retrofit endpoints for logging events and for sending and reading each user's prompt records.
 * The single client is built lazily from the shared Retrofit provider on first use.
 */
package com.velvovex.mealpal.log.api

import com.velvovex.mealpal.api.RetrofitProvider
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LogApi {

    @POST("/api/v1/events")
    suspend fun log(@Body body: LogBody)

    /**
     * Body is untyped; PromptBody.body builds the object sent here.
     */
    @POST("/api/v1/users/{userId}/prompts")
    suspend fun send(@Path("userId") userId: String, @Body body: Any)

    @GET("/api/v1/users/{userId}/prompts")
    suspend fun getPromts(@Path("userId") userId: String): List<PromtsResponse>

    companion object {

        val instance: LogApi by lazy {
            RetrofitProvider.instance.create(LogApi::class.java)
        }

    }

}
