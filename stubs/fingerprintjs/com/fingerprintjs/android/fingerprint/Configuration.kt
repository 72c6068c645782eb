// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package com.fingerprintjs.android.fingerprint

/**
 * Which fingerprint version a [Fingerprinter] is built for. Two configurations with the same
 * version are equal, so FingerprinterFactory.b can tell whether its cached instance still fits.
 */
class Configuration(internal val version: Int) {
    override fun equals(other: Any?): Boolean = other is Configuration && other.version == version

    override fun hashCode(): Int = version
}
