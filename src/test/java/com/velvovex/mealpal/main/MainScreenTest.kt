package com.velvovex.mealpal.main

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.ButterflyMainActivity
import androidx.navigation.fragment.NavHostFragment
import com.velvovex.mealpal.fragment.MyAccountFragment
import com.velvovex.mealpal.fragment.ReferFragment
import com.velvovex.mealpal.fragment.delivery.main.MainFragment
import com.velvovex.mealpal.myreservations.MyReservationsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun anActiveMembersMainScreenShowsTheDaysMealsWithoutAnErrorAndEachTabOpens() {
        val activity = StartApp.startApp(null, "active@example.com").activity as ButterflyMainActivity
        val texts = { StartApp.texts(activity.window.decorView) }
        ApiServer.idleUntil { texts().any { it.contains("Kitchen") || it.contains("Corner") } }
        assertTrue(texts().toString(), texts().none { it.startsWith("Please contact") })

        val shown = { activity.supportFragmentManager.findFragmentById(R.id.fragment_container_butterfly_mainactivity) }
        listOf(
            R.id.navigation_reservations to MyReservationsFragment::class.java,
            R.id.navigation_cart to NavHostFragment::class.java, // the cart graph's host
            R.id.navigation_refer to ReferFragment::class.java,
            R.id.navigation_myaccount to MyAccountFragment::class.java,
            R.id.navigation_menu to MainFragment::class.java,
        ).forEach { (tab, screen) ->
            activity.binding.bottomNavView.findViewById<android.view.View>(tab).performClick()
            ApiServer.idleUntil { screen.isInstance(shown()) }
            assertEquals(screen, shown()?.javaClass)
        }
    }
}
