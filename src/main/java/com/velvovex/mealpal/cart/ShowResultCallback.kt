/*
 * Bridges a Boolean callback to a coroutine by resuming its Continuation with the received value.
 */
package com.velvovex.mealpal.cart

import kotlin.coroutines.Continuation

internal class ShowResultCallback(
    private val continuation: Continuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        continuation.resumeWith(Result.success(value))
    }
}
