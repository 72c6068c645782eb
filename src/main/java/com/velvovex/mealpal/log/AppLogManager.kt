/*
 * Sends analytics events and prompt outcomes to the log API from one lazily created manager, using
 * a fire-and-forget coroutine scope. Tag events are serialized for local logging and then posted.
 * Prompt outcomes are built as prompt bodies and sent with the current user's id.
 */
package com.velvovex.mealpal.log

import android.annotation.SuppressLint
import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import com.mapbox.maps.plugin.annotation.generated.a_2
import com.velvovex.mealpal.log.api.LogApi
import com.velvovex.mealpal.log.api.LogBody
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.log.api.PromptBody
import com.velvovex.mealpal.log.api.PromtsResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AppLogManager {
    @SuppressLint("LogNotTimber")
    companion object {
        val lazyInstance = lazy { AppLogManager() }
        val instance get() = lazyInstance.value
    }

    enum class State { Dismissed, Postponed, FulFilled }

    val logApi = LogApi.instance
    /**
     * Unconfined runs each launch on the calling thread until its first suspension. SupervisorJob
     * keeps one failed send from cancelling the others. The handler receives only failures that
     * are not caught inside a launch, such as those from logRateApp.
     */
    val scope = CoroutineScope(
            Dispatchers.Unconfined + SupervisorJob() +
                    object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                            CoroutineExceptionHandler {
                        override fun handleException(context: CoroutineContext, exception: Throwable) {
                            Log.d("App_log", "Log fail: ${exception.message ?: ""}")
                        }
                    })
    val objectMapper = ObjectMapper()

    fun log(tag: LogTag) {
        val body = tag.toBody()
        // The Log.d call below forces this lazy string at once, so serialization happens on the
        // caller's thread and the callbacks reuse the same string.
        val s = lazy { objectMapper.writeValueAsString(body) }
        Log.d("App_log", "logStarted: ${s.value}")
        scope.launch {
            // Failures are caught here and printed to standard output instead of Logcat, so they
            // never reach the scope's handler.
            runCatching { logApi.log(body) }
                    .onSuccess { print("logSucceed: ${s.value}") }
                    .onFailure { print("logFailed: ${s.value}, ${it.message}") }
        }
    }

    fun logRateApp(state: State) {
        scope.launch {
            val body = PromptBody.body(state = state, type = PromtsResponse.Type.RateApp)
            sendLog(body)
        }
    }

    /**
     * Both prompt functions send through here, so the user id is read at the moment of each send.
     */
    suspend fun sendLog(body: Any) {
        /**
         * Send a new log to the server
         */

        logApi.send(userId = a_2.i()?.id!!, body = body)
    }

    fun workspaceChange(state: State) {
        scope.launch {
            // Unlike logRateApp, any failure here, including one while building the body, is
            // swallowed without being logged.
            runCatching {
                val body = PromptBody.body(state = state, type = PromtsResponse.Type.ProvideWorkAddress)
                sendLog(body)
            }
        }
    }
}
