// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package com.fingerprintjs.android.fpjs_pro

/**
 * Where the visitor-id client keeps its id. The app builds it with one number, the slot; each slot
 * has its own visitor id.
 */
class Configuration(slot: Int) {
    /** The slot, part of the keys the id is stored under. */
    @JvmField
    val a: Int = slot

    /** The SharedPreferences file the id is stored in (used by this stand-in only). */
    @JvmField
    val b: String = "fingerprintjs_standin_visitor"

    /** Whether a stored id is dropped and a new one issued when the device no longer matches. */
    @JvmField
    val c: Boolean = true
}
