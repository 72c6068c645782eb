/*
 * Registers the device's push token with the backend, tagged with the android platform, through
 * one shared helper instance.
 */
package com.velvovex.mealpal.utils

import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.request.RegisterPushNotificationDeviceToken
import timber.log.Timber

class FirebasePushNotificationHelper {

    companion object {
        val instance = FirebasePushNotificationHelper();
    }

    suspend fun sendTokenApi(api: MealPalApi, token: String) {
        Timber.d("Sending Push Token")
        // Failures are caught and only logged through isSuccess, so callers never see an exception
        // from the post.
        val result = runCatching {
            api.service.postPushToken(RegisterPushNotificationDeviceToken(token, "android"))
        };
        Timber.d("registerPushToken response Successful %s", result.isSuccess)
    }

    enum class UserPushSelection {
        DEFAULT,
        TURNED_ON,
        TURNED_OFF
    }
}
