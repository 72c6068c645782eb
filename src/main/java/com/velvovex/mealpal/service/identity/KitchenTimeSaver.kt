/*
 * Stores a kitchen time configuration map in the cache and as Gson JSON under
 * kitchen_time_configuration in shared preferences. Both writes are skipped when the map equals
 * the cache's current kitchenTimeConfigsFlow value, which avoids redundant saves.
 */
package com.velvovex.mealpal.service.identity

import androidx.core.content.edit
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.domain.KitchenTimeConfiguration
import com.velvovex.mealpal.utils.UtilsApp

object KitchenTimeSaver : (Map<String, KitchenTimeConfiguration>) -> Unit {
    override fun invoke(value: Map<String, KitchenTimeConfiguration>) {
        MPApp.getOrBuildAppComponent().getCache().run {
            if (value != kitchenTimeConfigsFlow.value) {
                kitchenTimeConfigs.value = value
                MPApp.get().sharedPrefsManager.preferences.edit {
                    putString(
                        "kitchen_time_configuration",
                        UtilsApp.gson.toJson(value)
                    )
                }
            }
        }
    }
}
