package com.velvovex.mealpal.utils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends logs and non-fatal exceptions to Firebase Crashlytics. Where no FirebaseApp is initialised
 * (JVM and Robolectric runs), each call goes to android.util.Log instead, so it never throws.
 * A null throwable is ignored.
 */
object CrashlyticsWrapper {
    private const val TAG = "CrashlyticsWrapper"

    /**
     * Looked up on every call, not cached, so reports start once Firebase has been initialised.
     */
    private fun crashlytics(): FirebaseCrashlytics? =
        try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            null
        }

    /** Adds "tag: message" to the log sent with the next report. */
    @JvmStatic
    fun log(tag: String, message: String) {
        val crashlytics = crashlytics()
        if (crashlytics != null) crashlytics.log("$tag: $message") else Log.d(tag, message)
    }

    /** Logs the throwable's description only; use [recordException] to report it. */
    @JvmStatic
    fun log(throwable: Throwable) {
        log(TAG, throwable.toString())
    }

    /** Like [log], at error priority when Crashlytics is not available. */
    @JvmStatic
    fun logError(tag: String, message: String) {
        val crashlytics = crashlytics()
        if (crashlytics != null) crashlytics.log("$tag: $message") else Log.e(tag, message)
    }

    /** Reports the throwable as a non-fatal exception. */
    @JvmStatic
    fun recordException(throwable: Throwable?) {
        if (throwable == null) return
        val crashlytics = crashlytics()
        if (crashlytics != null) {
            crashlytics.recordException(throwable)
        } else {
            Log.w(TAG, "Non-fatal exception", throwable)
        }
    }

    /** Same as [recordException]. */
    @JvmStatic
    fun logException(throwable: Throwable?) = recordException(throwable)

    /** Same as [recordException]. */
    @JvmStatic
    fun recordError(throwable: Throwable?) = recordException(throwable)

    /** Same as [recordException]. */
    @JvmStatic
    fun report(throwable: Throwable?) = recordException(throwable)

    /** Same as [recordException]. */
    @JvmStatic
    fun b(throwable: Throwable?) = recordException(throwable)
}
