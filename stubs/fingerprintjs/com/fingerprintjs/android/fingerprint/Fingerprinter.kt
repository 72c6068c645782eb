// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package com.fingerprintjs.android.fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

/**
 * Device fingerprint computed on the device only: SHA-256 over the configured version, the
 * Settings.Secure.ANDROID_ID and fixed Build fields (none that change with an OS update).
 * Built by FingerprinterFactory.c.
 */
class Fingerprinter internal constructor(
        private val context: Context,
        private val configuration: Configuration
) {
    /** The fingerprint versions the app names; b() is the version's number. */
    enum class Version(private val value: Int) {
        V_1(1),
        V_4(4);

        fun b(): Int = value
    }

    /** Lowercase hex SHA-256; the same on the same device and install. */
    @SuppressLint("HardwareIds")
    internal fun deviceId(): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val values = listOf(
                "v${configuration.version}", androidId,
                Build.MANUFACTURER, Build.BRAND, Build.MODEL, Build.DEVICE,
                Build.PRODUCT, Build.BOARD, Build.HARDWARE
        )
        val digest = MessageDigest.getInstance("SHA-256")
                .digest(values.joinToString("\u0000") { it.orEmpty() }.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
