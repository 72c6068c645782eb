/*
 * Bridges an RxJava Observable from MealPalApi into a suspend function: the request runs on the io
 * scheduler, results are delivered on the Android main thread, and the coroutine resumes with the
 * first onNext value or with the onError exception.
 */
package com.velvovex.mealpal.api.response

import com.velvovex.mealpal.api.MealPalApi

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun <T : Any> call( mealPalApi: MealPalApi, function: (MealPalApi) -> Observable<T> ): T {
    return suspendCoroutine { continuation ->
        function(mealPalApi)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<T> {
                // Completion and subscription are ignored, so the caller resumes only through
                // onNext or onError.
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(response: T) { continuation.resume(response) }
                override fun onError(error: Throwable) { continuation.resumeWithException(error) }
            })
    }
}
