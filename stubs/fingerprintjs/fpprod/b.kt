// Stand-in for the FingerprintJS library, written from this app's calls (IdentityManager).
package fpprod

import android.content.ContentResolver

/**
 * The client's reader of Settings.Secure. The stand-in sends no device signals anywhere and takes
 * the Secure value it needs (ANDROID_ID) through the Fingerprinter, so nothing is read here.
 */
class b(@Suppress("UNUSED_PARAMETER") resolver: ContentResolver)
