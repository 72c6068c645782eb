// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package fpproc

import android.util.Log

/** The error listener the app passes ([c]): logs a failed visitor-id request. */
class i private constructor() : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        Log.w("VisitorId", "Could not get the visitor id", error)
    }

    companion object {
        @JvmField
        val c: i = i()
    }
}
