/*
 * Bridges RxJava and coroutines in both directions. rxCallSafety runs a suspend block on a shared
 * background scope and then signals an Rx emitter. suspendCall suspends a coroutine until an
 * Observable delivers a value.
 */
package com.velvovex.mealpal.utils

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * SupervisorJob keeps one failing child from cancelling the other coroutines launched in this
 * scope.
 */
val scope by lazy { CoroutineScope(Dispatchers.Default + SupervisorJob()) }

fun rxCallSafety(func: suspend () -> Any?, emitter: ObservableEmitter<Unit>) {
    scope.launch {
        // Any result or exception from func is discarded, so the emitter below is signalled
        // whether func succeeded or failed.
        runCatching {
            func()
        }

        // A disposed emitter gets no signals; otherwise it receives exactly one Unit followed by
        // completion.
        if (!emitter.isDisposed) {
            emitter.onNext(Unit)
            emitter.onComplete()
        }
    }
}

suspend fun <T : Any> suspendCall(function: () -> Observable<T>): T {
    return suspendCancellableCoroutine { continuation ->
        val subscription = function()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ value ->
                continuation.resume(value)
            }, { error ->
                continuation.resumeWithException(error)
            })

        // Cancelling the suspended caller disposes the Rx subscription, so the upstream work is
        // released too.
        continuation.invokeOnCancellation {
            subscription.dispose()
        }
    }
}
