package com.velvovex.mealpal.rating

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.account.Screens
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.fragment.MyAccountFragment
import com.velvovex.mealpal.invite.GiftAMealActivity
import com.velvovex.mealpal.onboarding.OnboardingActivity
import com.velvovex.mealpal.pushnotifications.MealPalFirebaseMessagingService
import com.velvovex.mealpal.rating.RatingRun.settle
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun theTokenIsRegisteredAMessagesTapOpensItsLinkAndLogOutDropsTheToken() {
        val serverLog = File("target/api-server.log")
        val before = serverLog.length().toInt()
        fun logged() = String(serverLog.readBytes().drop(before).toByteArray())
        val main = AccountTab.open("active@example.com")
        val token = MPApp.app.sharedPrefsManager.pushToken.value!!
        ApiServer.idleUntil { logged().contains("\"POST /api/mobile/v1/devices HTTP/1.1\" 200") }

        val message = RemoteMessage("sender", mapOf("type" to "deeplink", "link" to "https://secure.foodapp.example/gift-a-meal"),
            RemoteMessage.Notification("A meal for a friend", "Send a free meal today", null, null))
        Robolectric.buildService(MealPalFirebaseMessagingService::class.java,
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra(FirebaseMessagingService.EXTRA_MESSAGE, message))
            .create().startCommand(0, 1)
        val notification = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Send a free meal today", shadowOf(notification).contentText)
        val link = DeepLinksTest.open(main, shadowOf(notification.contentIntent).savedIntent.dataString!!)
        Screens.next(Screens.next(link, ButterflyMainActivity::class.java), GiftAMealActivity::class.java)

        main.findViewById<View>(R.id.niv_log_out).findViewById<View>(R.id.cl_niv).performClick()
        val account = (main as FragmentActivity).supportFragmentManager.fragments.first { it is MyAccountFragment }
        Screens.tapInDialog(account.childFragmentManager, "MealPalDialog", "Log out")
        Screens.next(main, OnboardingActivity::class.java)
        assertTrue(logged(), logged().contains("\"DELETE /api/mobile/v1/devices/$token HTTP/1.1\" 200"))
        settle()
    }

    /** A message sent at the default priority goes to a channel that shows it. */
    @Test
    fun aMessageAtTheDefaultPriorityIsShown() {
        val main = AccountTab.open("active@example.com")
        val message = RemoteMessage("sender", mapOf("type" to "deeplink", "link" to "https://secure.foodapp.example/gift-a-meal"),
            RemoteMessage.Notification("A meal for a friend", "Send a free meal today", null, NotificationCompat.PRIORITY_DEFAULT))
        Robolectric.buildService(MealPalFirebaseMessagingService::class.java,
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra(FirebaseMessagingService.EXTRA_MESSAGE, message))
            .create().startCommand(0, 1)
        val manager = main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.notificationChannels.single().importance)
        settle()
    }
}
