/*
 * Receives AppsFlyer attribution callbacks and keeps a campaign content value in shared
 * preferences, so the app can read it back later through UtmContentProvider. On conversion success
 * it stores that value along with a first-launch flag. Reads and writes both lock on the same
 * SharedPrefsManager instance. The other callbacks ignore their input.
 */
package com.velvovex.mealpal.manager

import android.content.Context
import android.text.TextUtils
import com.appsflyer.AppsFlyerConversionListener
import com.velvovex.mealpal.api.delegate.UtmContentProvider

open class AppsFlyerManager(
    val context: Context, val sharedPrefsManager: SharedPrefsManager,
) : AppsFlyerConversionListener, UtmContentProvider {

    /**
     * Returns the value written by onConversionDataSuccess, or null before then; it locks on
     * the same prefs manager as the writes.
     */
    override fun getUtmContent(): String? =
        synchronized(sharedPrefsManager) {
            sharedPrefsManager.preferences.getString("apps.flyer.utm.content", null)
        }

    override fun onAppOpenAttribution(map: Map<String, String>) {
    }

    override fun onAttributionFailure(error: String) {
    }

    override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
        val utmContent: String? = conversionData["utm_content"]?.toString()
        val afSub1: String? = conversionData["af_sub1"]?.toString()
        // The nullable toBoolean gives false for a missing key, and true only for text equal to
        // "true" ignoring case.
        val isFirstLaunch: Boolean = conversionData["is_first_launch"]?.toString().toBoolean()
        with(sharedPrefsManager) {
            // Example: utm_content "" with af_sub1 "x" stores "x"; if both are absent, null is
            // stored, and putString then removes the key.
            val actualUtmContent: String? = when {
                !TextUtils.isEmpty(utmContent) -> utmContent
                else -> afSub1
            }
            // Inside with, this is the SharedPrefsManager, the same monitor getUtmContent locks
            // on.
            synchronized(this) {
                val editor = sharedPrefsManager.preferences.edit()
                editor.putString("apps.flyer.utm.content", actualUtmContent)
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply()
            }
            // The flag goes in a separate edit and lock, so a reader can briefly see the new
            // content before the flag is saved.
            synchronized(this) {
                val editor = sharedPrefsManager.preferences.edit()
                editor.putBoolean("apps.flyer.first.launch", isFirstLaunch)
                editor.apply()
            }
        }
    }

    override fun onConversionDataFail(error: String) {
    }

}
