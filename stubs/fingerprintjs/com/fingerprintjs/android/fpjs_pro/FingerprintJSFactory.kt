// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package com.fingerprintjs.android.fpjs_pro

import android.content.Context

/** Holds the application context the visitor-id client stores its id with. */
class FingerprintJSFactory(context: Context) {
    @JvmField
    val a: Context = context.applicationContext ?: context
}
