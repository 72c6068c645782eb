/*
 * Pairs a push notification device token with the platform it belongs to.
 */
package com.velvovex.mealpal.api.request

data class RegisterPushNotificationDeviceToken(
	val device_token: String,
	val platform: String
)
