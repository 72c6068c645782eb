/*
 * Runs a remote config fetch once an installation ID task and an auth token task have finished,
 * and also serves as a viewport completion listener. The four constructor slots are untyped, and
 * each entry point casts them differently, so an instance built for one role throws
 * ClassCastException if used in the other. On the fetch path, a failed prerequisite task ends in a
 * failed task. A fetch whose a is nonzero is returned directly, and a zero result goes through two
 * cache steps before the final step.
 */
package app.continuations

import androidx.core.view.inputmethod.a_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.mapbox.maps.plugin.viewport.CompletionListener
import com.mapbox.maps.plugin.viewport.ViewportPluginImpl
import com.mapbox.maps.plugin.viewport.state.ViewportState
import java.util.Date
import kotlin.jvm.internal.Ref

class FetchContinuation(
    val primary: Any,
    val secondary: Any,
    val tertiary: Any,
    val quaternary: Any
) : Continuation<Any?, Any?>,
    CompletionListener {

    override fun then(task: Task<Any?>): Any? {
        primary as ConfigFetchHandler
        secondary as Task<*>
        tertiary as Task<*>
        quaternary as Date

        // Checked before the token task, so when both tasks failed, the error names the
        // installation ID.
        if (!secondary.isSuccessful) {
            return Tasks.forException<Any?>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    secondary.exception
                )
            )
        }

        if (!tertiary.isSuccessful) {
            return Tasks.forException<Any?>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    tertiary.exception
                )
            )
        }

        val token = secondary.result as String
        val authToken = (tertiary.result as InstallationTokenResult)

        return try {
            // A FirebaseRemoteConfigException thrown here is caught below and returned as a failed
            // task rather than thrown.
            val fetchResponse = primary.a(
                token,
                authToken.a(),
                quaternary
            )

            if (fetchResponse.a != 0) {
                return Tasks.forResult(fetchResponse)
            }

            // store the fetched configs in the cache, then hand back the response
            val cacheClient = primary.f
            val fetchedConfigs = fetchResponse.b
            // Each onSuccessTask runs only if the step before it succeeded, so a failed cache
            // write skips both the update and the last step.
            return Tasks.call(cacheClient.a, CacheWriteCallable(cacheClient, fetchedConfigs))
                .onSuccessTask(cacheClient.a, CacheUpdateContinuation(cacheClient, fetchedConfigs))
                .onSuccessTask(primary.c, a_2(fetchResponse, 9))
        } catch (e: FirebaseRemoteConfigException) {
            Tasks.forException<Any?>(e)
        }
    }

    override fun onComplete(success: Boolean) {
        ViewportPluginImpl.c(primary as Ref.BooleanRef, secondary as ViewportState, tertiary as ViewportPluginImpl, quaternary as CompletionListener, success)
    }
}
