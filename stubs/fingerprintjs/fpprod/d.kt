// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package fpprod

import android.content.ContentResolver

/**
 * The client's reader of Settings.Global. The stand-in sends no device signals anywhere, and no
 * Global setting is stable enough to tie the id to, so nothing is read here.
 */
class d(@Suppress("UNUSED_PARAMETER") resolver: ContentResolver)
