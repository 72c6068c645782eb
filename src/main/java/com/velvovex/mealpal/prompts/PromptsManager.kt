/*
 * Keeps one shared instance that fetches the current user's prompts and sends the valid ones
 * through a channel, exposed as the prompts flow. A fetch runs on a background scope each time
 * AppLifecycleObserver.wakeUpTime emits and each time notifyToUpdatePrompts is called. If there is
 * no user id or the request throws, nothing is sent.
 */
package com.velvovex.mealpal.prompts

import com.mapbox.maps.plugin.annotation.generated.a_2
import com.velvovex.mealpal.log.api.LogApi
import com.velvovex.mealpal.log.api.PromtsResponse
import com.velvovex.mealpal.utils.AppLifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PromptsManager {

    companion object {
        val lazyInstance = lazy {
            PromptsManager()
        }

        fun getInstance(): PromptsManager = lazyInstance.value

        fun get(): PromptsManager = lazyInstance.value
    }

    /**
     * SupervisorJob stops one failed update from cancelling the scope, so later wake-ups still
     * run.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())


    /**
     * The default capacity is rendezvous, so send waits for a collector, and receiveAsFlow gives
     * each list to only one collector.
     */
    private val channel = Channel<List<PromtsResponse>>()
    val prompts: Flow<List<PromtsResponse>> = channel
        .receiveAsFlow()

    init {
        AppLifecycleObserver.wakeUpTime
            .onEach {
                updatePrompts()
            }.launchIn(scope)
    }

    private suspend fun updatePrompts() {
        val prompts = loadPrompts() ?: return
        channel.send(prompts)
    }

    private suspend fun loadPrompts(): List<PromtsResponse>? {
        val mealPalUser = a_2.i()

        val userId = mealPalUser?.id ?: return null
        // runCatching turns any thrown error into null, so a failed request ends this update
        // quietly.
        val prompts = runCatching { LogApi.instance.getPromts(userId) }.getOrNull()
        return prompts?.filter { it.isValid() }
    }

    fun notifyToUpdatePrompts() {
        scope.launch {
            updatePrompts()
        }
    }

}
