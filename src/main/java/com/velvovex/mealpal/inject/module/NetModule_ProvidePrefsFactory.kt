/*
 * Supplies the SessionManager as an ApiSharedPrefs backed by a private preferences file separate
 * from the module's main preferences; the covariant return type means ApiSharedPrefs is a
 * SessionManager.
 */
package com.velvovex.mealpal.inject.module

import android.content.Context
import com.velvovex.mealpal.api.ApiSharedPrefs
import com.velvovex.mealpal.api.SessionManager
import javax.inject.Provider

class NetModule_ProvidePrefsFactory(
    private val module: NetModule,
    private val contextProvider: Provider<Context>
) : Provider<SessionManager> {
    override fun get(): ApiSharedPrefs {
        val context = contextProvider.get()
        return ApiSharedPrefs(context.getSharedPreferences("mealpal-api.prefs", Context.MODE_PRIVATE))
    }
}
