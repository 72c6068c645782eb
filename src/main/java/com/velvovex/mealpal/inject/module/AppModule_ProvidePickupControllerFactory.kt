/*
 * Builds a new PickupController on each get() from the API, TimeManager, PlannerManager,
 * BackgroundTaskManager and SharedPrefsManager, resolved in that order and passed in the same
 * order. Two inputs arrive as concrete AppModule factories rather than providers.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.controller.PickupController
import com.velvovex.mealpal.manager.BackgroundTaskManager
import com.velvovex.mealpal.manager.PlannerManager
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.manager.TimeManager

import javax.inject.Provider

class AppModule_ProvidePickupControllerFactory(
    val module: AppModule,
    val mealPalApiProvider: Provider<MealPalApi>,
    timeManagerFactory: AppModule_ProvideTimeManagerFactory,
    val plannerManagerProvider: Provider<PlannerManager>,
    backgroundTaskManagerFactory: AppModule_ProvideBackgroundTaskManagerFactory,
    val sharedPrefsManagerProvider: Provider<SharedPrefsManager>
) : Provider<PickupController> {
    /**
     * These assignments compile only because the time manager and background task manager
     * factories implement Provider of those types; get() then uses them like the rest.
     */
    val timeManagerProvider: Provider<TimeManager> = timeManagerFactory
    val backgroundTaskManagerProvider: Provider<BackgroundTaskManager> = backgroundTaskManagerFactory

    override fun get(): PickupController {
        val mealPalApi = mealPalApiProvider.get()
        val timeManager = timeManagerProvider.get()
        val plannerManager = plannerManagerProvider.get()
        val backgroundTaskManager = backgroundTaskManagerProvider.get()
        val sharedPrefsManager = sharedPrefsManagerProvider.get()
        return PickupController(mealPalApi, timeManager, plannerManager, backgroundTaskManager, sharedPrefsManager)
    }
}
