// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package com.fingerprintjs.android.fingerprint

import android.content.Context

/**
 * Holds the one cached [Fingerprinter]. The app checks and fills the cache itself (under a lock on
 * this class); this object only keeps the fields and builds new instances.
 */
object FingerprinterFactory {
    /** The configuration the cached fingerprinter was built with; null before the first build. */
    @Volatile
    @JvmField
    var b: Configuration? = null

    /** The cached fingerprinter; the app sets it to null when [b] differs from its configuration. */
    @Volatile
    @JvmField
    var c: Fingerprinter? = null

    /** Builds a fingerprinter for [configuration] and records that configuration in [b]. */
    fun c(context: Context, configuration: Configuration): Fingerprinter {
        b = configuration
        return Fingerprinter(context.applicationContext ?: context, configuration)
    }
}
