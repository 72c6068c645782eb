package com.velvovex.mealpal.meal

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.CalendarContract
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.myreservations.Reservations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AskFriendTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = Reservations.server("ask-friend")
    }

    @Test
    fun aFriendIsAskedToPickUpTheMealAndItGoesInTheCalendar() {
        val meal = Reservations.open(Reservations.openTab(), "Harvest Grain Bowl")
        Reservations.tap(meal, "Ask a friend to pick up")
        ApiServer.idleUntil { shadowOf(meal).peekNextStartedActivity() != null }
        val share = shadowOf(meal).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://website.example/pickup/"))
        assertEquals("looking_for_pickup", Reservations.upcoming("Harvest Grain Bowl").getString("pickup_method"))

        // The device has a calendar app.
        val calendar = Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event")
        shadowOf(meal.packageManager).addResolveInfoForIntent(calendar, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "calendar.example"; name = "EditEvent" }
        })
        Reservations.tap(meal, "Add to calendar")
        ApiServer.idleUntil { shadowOf(meal).peekNextStartedActivity() != null }
        val event = shadowOf(meal).nextStartedActivity
        assertEquals("Pick up Harvest Grain Bowl", event.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("Green Fork Kitchen, 22 W 38th St", event.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
    }
}
