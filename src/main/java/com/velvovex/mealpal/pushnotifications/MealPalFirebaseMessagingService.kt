/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications and records refreshed
 * push tokens. onMessageReceived only logs data-only messages and posts a notification only when
 * the message has a notification part with a non-null body. In that case it picks a tap target
 * from the data payload, wraps it in a PendingIntent, builds the notification, registers a channel
 * on Oreo and later, and posts it. onNewToken stores each new token in shared preferences and
 * publishes it through the app's shared-preferences manager before handing it on.
 */
package com.velvovex.mealpal.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.activity.ButterflyMainActivity
import timber.log.Timber

class MealPalFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("From: ${remoteMessage.from}")

        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: ${remoteMessage.data}")
        }

        remoteMessage.notification?.let {
            Timber.d("Message Notification Body: ${it.body}")

            it.body?.let {

                // A "deeplink" type with a "link" entry opens that URI with ACTION_VIEW, for
                // example type=deeplink and link=some URI. A "deeplink" type without a link, or
                // any other type, opens ButterflyMainActivity.
                val intent = if (remoteMessage.data["type"] == "deeplink") {
                    val link = remoteMessage.data["link"]
                    if (link != null) {
                        Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    } else {
                        Intent(this, ButterflyMainActivity::class.java)
                    }
                } else {
                    Intent(this, ButterflyMainActivity::class.java)
                }.apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                // FLAG_ONE_SHOT lets the PendingIntent fire only once. FLAG_IMMUTABLE stops the
                // receiver from altering the wrapped intent.
                val pendingIntent = PendingIntent.getActivity(
                    this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
                val channelId = getString(R.string.default_notification_channel_id)
                val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                // The title falls back to the fcm_message string when the message has no title.
                // setAutoCancel removes the notification once it is tapped.
                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)

                    .setContentTitle(remoteMessage.notification?.title ?: getString(R.string.fcm_message))
                    .setContentText(remoteMessage.notification?.body)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)

                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel ID comes from the message when it names one, otherwise from the
                    // default resource. Importance is mapped from the message priority:
                    // PRIORITY_MIN gives IMPORTANCE_MIN, PRIORITY_LOW gives IMPORTANCE_LOW, and
                    // PRIORITY_HIGH or PRIORITY_MAX give IMPORTANCE_HIGH. A null or any other
                    // priority gives IMPORTANCE_DEFAULT.
                    val channel = NotificationChannel(
                        remoteMessage.notification?.channelId ?: channelId,
                        "Channel MealPal",
                        when (remoteMessage.notification?.notificationPriority) {
                            NotificationCompat.PRIORITY_MIN -> NotificationManager.IMPORTANCE_MIN
                            NotificationCompat.PRIORITY_LOW -> NotificationManager.IMPORTANCE_LOW
                            NotificationCompat.PRIORITY_HIGH, NotificationCompat.PRIORITY_MAX -> NotificationManager.IMPORTANCE_HIGH
                            else -> NotificationManager.IMPORTANCE_DEFAULT
                        }
                    )
                    notificationManager.createNotificationChannel(channel)
                }

                // Every notification uses the same ID, 10011, so each new one replaces the one
                // currently shown.
                notificationManager.notify(10011, notificationBuilder.build())
            }
        }
    }

    /**
     * The token is written to preferences under "push.token" before pushTokenState is updated, so
     * collectors of the state see a value that is already persisted. apply() writes
     * asynchronously.
     */
    override fun onNewToken(token: String) {
        Timber.d("Refreshed token: $token")

        val sharedPrefsManager = MPApp.app.sharedPrefsManager
        val editor = sharedPrefsManager.preferences.edit()
        editor.putString("push.token", token)
        editor.apply()
        sharedPrefsManager.pushTokenState.value = token
        sendRegistrationTokenToServer(token)
    }

    private fun sendRegistrationTokenToServer(token: String) {
        Timber.d("sendRegistrationTokenToServer($token)")
    }

    override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
        print("ooops")
    }
}
