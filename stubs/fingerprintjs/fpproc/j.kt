// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package fpproc

import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The visitor-id client. The id is a random UUID kept in the app's SharedPreferences, so the same
 * install keeps the same id; nothing goes over the network.
 */
class j(private val params: h, threadFactory: fpproe.a) {
    /** Runs the app's requests one at a time; its one thread ends after 30 idle seconds. */
    @JvmField
    val c: Executor = ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, LinkedBlockingQueue(), threadFactory)

    /**
     * The stored id, or a new one (then stored) when there is none, when [h.renew] is set, or when
     * [h.bindToDevice] is set and the stored id was issued for other device values (preferences
     * restored onto another device).
     */
    internal fun visitorId(): String {
        synchronized(j::class.java) {
            val store = params.record.store(params.storeName)
            val idKey = "visitor_id.${params.slot}"
            val deviceKey = "device.${params.slot}"
            val device = params.record.digest(params.packageName, params.fingerprinter.deviceId())
            val stored = store.getString(idKey, null)
            val sameDevice = !params.bindToDevice || store.getString(deviceKey, null) == device
            if (stored != null && sameDevice && !params.renew) {
                return stored
            }
            val id = UUID.randomUUID().toString()
            check(store.edit().putString(idKey, id).putString(deviceKey, device).commit()) {
                "Could not store the visitor id"
            }
            return id
        }
    }
}
