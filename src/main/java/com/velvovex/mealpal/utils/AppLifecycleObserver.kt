/*
 * Records a wake-up timestamp whenever the process reaches STARTED or notifyToAppWakeUp is called.
 * It publishes the timestamp at once through wakeUpTime and, 300 ms later, as an event on
 * wakeUpEvents. start must be called once to get lifecycle-driven updates, and all work runs on a
 * singleton scope that is never cancelled.
 */
package com.velvovex.mealpal.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

object AppLifecycleObserver {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Unbuffered, so each send in refreshWakeUp suspends until a wakeUpEvents collector takes the
     * value.
     */
    private val channel = Channel<Long>()

    val wakeUpEvents: Flow<Long> = channel.receiveAsFlow()

    /**
     * Seeded when the object is initialized, so readers have a value before the first wake-up.
     */
    private val wakeUpTimeState = MutableStateFlow(System.currentTimeMillis())

    val wakeUpTime: StateFlow<Long> = wakeUpTimeState.asStateFlow()

    fun notifyToAppWakeUp() {
        scope.launch {
            refreshWakeUp()
        }
    }

    fun start() {
        scope.launch {
            ProcessLifecycleOwner.get().lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                refreshWakeUp()
            }
        }
    }

    // Publishes the wake-up time immediately, then emits it as an event after a short delay.
    suspend fun refreshWakeUp() {
        val wakeUpTime = System.currentTimeMillis()
        wakeUpTimeState.value = wakeUpTime
        delay(300)
        channel.send(wakeUpTime)
    }
}
