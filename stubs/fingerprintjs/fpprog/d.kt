// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package fpprog

import android.content.Context
import android.content.SharedPreferences
import java.security.MessageDigest

/**
 * The visitor-id client's local record: opens the SharedPreferences the id lives in and digests
 * device values (salted with [salt]) so that they are stored only as a hash.
 */
class d(private val context: Context, private val salt: a) {
    internal fun store(name: String): SharedPreferences =
            context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Lowercase hex SHA-256 over the salt and [values]. */
    internal fun digest(vararg values: String): String {
        val sha = MessageDigest.getInstance("SHA-256")
        sha.update(salt.bytes)
        sha.update(values.joinToString("\u0000", prefix = "\u0000").toByteArray(Charsets.UTF_8))
        return sha.digest().joinToString("") { "%02x".format(it) }
    }
}
