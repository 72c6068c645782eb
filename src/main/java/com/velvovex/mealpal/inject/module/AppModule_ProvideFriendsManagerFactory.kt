/*
 * Builds a new FriendsManager on each get call from the application context, the API client and
 * two strings taken from their own providers.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.manager.FriendsManager
import javax.inject.Provider

class AppModule_ProvideFriendsManagerFactory(
    val module: AppModule,
    val apiProvider: Provider<MealPalApi>,
    val sourceProvider: Provider<String>,
    val originProvider: Provider<String>
) : Provider<FriendsManager> {

    override fun get(): FriendsManager {
        val api = apiProvider.get()
        val source = sourceProvider.get()
        val origin = originProvider.get()
        // The constructor receives origin before source, the reverse of the order they are read
        // above.
        return FriendsManager(MPApp.Companion.appContext(), api, origin, source)
    }

}
