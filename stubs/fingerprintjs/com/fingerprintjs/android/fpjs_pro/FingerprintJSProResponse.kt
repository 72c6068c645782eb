// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package com.fingerprintjs.android.fpjs_pro

/** The answer passed to the app's listener; [b] is the visitor id. */
class FingerprintJSProResponse internal constructor(@JvmField val b: String)
