package com.mapbox.maps.plugin.annotation

import com.fingerprintjs.android.fpjs_pro.FingerprintJSProResponse
import fpproc.j

/**
 * Gets the visitor id from [client] and passes it to [listener]; after [attempts] failed tries the
 * last error goes to [onError]. Tags and linked id would go with a request to a server; the
 * stand-in makes none, so they are not used.
 */
class a(
        private val client: j,
        @Suppress("UNUSED_PARAMETER") tags: Map<String, String>,
        @Suppress("UNUSED_PARAMETER") linkedId: String,
        private val onError: (Exception) -> Unit,
        private val listener: (FingerprintJSProResponse) -> Unit,
        private val attempts: Int
) : Runnable {
    override fun run() {
        var failure: Exception? = null
        repeat(maxOf(attempts, 1)) {
            val id = try {
                client.visitorId()
            } catch (e: Exception) {
                failure = e
                return@repeat
            }
            listener(FingerprintJSProResponse(id))
            return
        }
        onError(failure!!)
    }
}
