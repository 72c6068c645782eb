/*
 * Supplies one shared SharedPrefsManager, creating it under a lock on its companion and first
 * wiping preferences when the saved version marker differs from this build's.
 */
package com.velvovex.mealpal.inject.module

import android.content.SharedPreferences
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.manager.putOrRemove
import javax.inject.Provider

class AppModule_ProvideSharedPrefsManagerFactory(private val module: AppModule) :
    Provider<SharedPrefsManager> {
    override fun get(): SharedPrefsManager {
        val sp: SharedPreferences = module.sharedPreferences

        // The lock stops concurrent callers from both seeing a null instance and each running the
        // wipe and construction.
        return synchronized(SharedPrefsManager) {
            SharedPrefsManager.instance ?: run {
                // Preferences stored by another app version are cleared
                if (sp.getString("App_Version", null) != "2.9.20.22120") {
                    try {
                        with(sp.edit()) {
                            clear()
                            SharedPrefsManager.clearAll(this)
                        }
                    } catch (e: Throwable) {
                        // Failures while clearing are ignored
                    }
                }
                sp.putOrRemove("App_Version", "2.9.20.22120")

                SharedPrefsManager(sp).also { SharedPrefsManager.instance = it }
            }
        }
    }
}
