// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package fpproc

import com.fingerprintjs.android.fingerprint.Fingerprinter

/**
 * Everything the visitor-id client [j] is built from. The three readers are taken because the app
 * passes them, but the stand-in sends no signals, so they are not kept.
 */
class h(
        @Suppress("UNUSED_PARAMETER") secureSettings: fpprod.b,
        @Suppress("UNUSED_PARAMETER") globalSettings: fpprod.d,
        @Suppress("UNUSED_PARAMETER") device: fpprod.f,
        /** Gives the device fingerprint the stored id is bound to. */
        internal val fingerprinter: Fingerprinter,
        /** Opens the id's store and hashes the device values. */
        internal val record: fpprog.d,
        /** The SharedPreferences file the id is kept in (Configuration.b). */
        internal val storeName: String,
        /** The configuration's slot, part of the stored keys (Configuration.a). */
        internal val slot: Int,
        /** The app's package name, part of the device digest. */
        internal val packageName: String,
        /** True issues a fresh id instead of the stored one; the app passes false. */
        internal val renew: Boolean,
        /** Whether the stored id is reissued when the device digest changes (Configuration.c). */
        internal val bindToDevice: Boolean
)
