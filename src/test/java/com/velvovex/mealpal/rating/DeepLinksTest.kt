package com.velvovex.mealpal.rating

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.account.Screens
import com.velvovex.mealpal.activity.ActivitySavings
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.DeeplinkActivity
import com.velvovex.mealpal.activity.MealDetailsActivity
import com.velvovex.mealpal.activity.PreferencesActivity
import com.velvovex.mealpal.fragment.MyAccountFragment
import com.velvovex.mealpal.fragment.ReferFragment
import com.velvovex.mealpal.invite.GiftAMealActivity
import com.velvovex.mealpal.manager.SavingsManager
import com.velvovex.mealpal.rating.RatingRun.newProcess
import com.velvovex.mealpal.rating.RatingRun.settle
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.workpals.changeworkspace.WorkspaceDetailsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()

        /** Opens the link as the system would: the activity whose filter takes it, with its intent. */
        fun open(from: Activity, link: String): Activity {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            val handler = from.packageManager.queryIntentActivities(intent, 0).single().activityInfo.name
            assertEquals(DeeplinkActivity::class.java.name, handler)
            return Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup().get()
        }
    }

    @Test
    fun eachLinkOfTheManifestOpensItsScreen() {
        newProcess()
        val start = StartApp.startApp(null, "active@example.com").activity
        val today = Localization.getTodayDate()
        fun meal(rule: String, product: String) = "/$product?action=show_meal_tile&product_offering=$product" +
            "&schedule_date=$today&schedule_id=${rule}_" + today.replace("-", "")
        val links = listOf(
            "/my-account/mobile" to MyAccountFragment::class.java,
            "/my-account/mobile/preferences" to PreferencesActivity::class.java,
            meal("sch_harvest_lunch", "lunch") to MealDetailsActivity::class.java,
            meal("sch_vermicelli_dinner", "dinner") to MealDetailsActivity::class.java,
            "/invite" to ReferFragment::class.java,
            "/savings" to ActivitySavings::class.java,
            "/gift-a-meal" to GiftAMealActivity::class.java,
            "/workaddress" to WorkspaceDetailsDialog::class.java,
        )
        for ((path, screen) in links) {
            // The savings screen opens once the member's savings are known, as after the account tab.
            if (screen == ActivitySavings::class.java) ApiServer.idleUntil { SavingsManager.instance.progress.value != null }
            val main = Screens.next(open(start, "https://secure.foodapp.example$path"), ButterflyMainActivity::class.java)
            if (Activity::class.java.isAssignableFrom(screen)) {
                @Suppress("UNCHECKED_CAST")
                assertEquals(path, screen, Screens.next(main, screen as Class<Activity>).javaClass)
            } else {
                fun shown() = main.supportFragmentManager.fragments.any { screen.isInstance(it) && it.isResumed }
                ApiServer.idleUntil { shown() }
                assertTrue(path, shown())
            }
        }
        settle()
    }
}
