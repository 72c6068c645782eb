package com.velvovex.mealpal.hold

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.utils.awaitObservable
import kotlinx.coroutines.delay

object HoldPlanUtils {
    suspend fun cancelHold(holdId: String?) {
        awaitObservable {
            MPApp.app.api.deleteHold(holdId)
        }
        // Identity is refreshed only after the request completes, followed by a 100 ms pause.
        delay(100L)
        MPApp.app.identityManager.refreshIdentity(null)
    }

    suspend fun earlyAccessHold(holdId: String?) {
        awaitObservable {
            MPApp.app.api.earlyReactivationFromHold(holdId)
        }
        delay(100L)
        MPApp.app.identityManager.refreshIdentity(null)
    }
}
