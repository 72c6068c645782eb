/*
 * Each function calls the API's deleteHold or earlyReactivationFromHold with the hold ID, suspends
 * for its first emission, waits 100 ms, then refetches the user and products.
 */
package com.velvovex.mealpal.hold

import com.velvovex.mealpal.MPApp
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.awaitFirst

object HoldPlanUtils {
    suspend fun cancelHold(holdId: String?) {
        MPApp.app.api.deleteHold(holdId).awaitFirst()
        delay(100L)
        MPApp.app.identityManager.fetchUserAndProducts(null)
    }

    suspend fun earlyAccessHold(holdId: String?) {
        MPApp.app.api.earlyReactivationFromHold(holdId).awaitFirst()
        delay(100L)
        MPApp.app.identityManager.fetchUserAndProducts(null)
    }
}
