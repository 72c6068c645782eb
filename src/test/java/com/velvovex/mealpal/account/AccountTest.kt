package com.velvovex.mealpal.account

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.fragment.MyAccountFragment
import com.velvovex.mealpal.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun theAccountShowsTheMembersPlansAndLogOutEndsTheSession() {
        val main = Screens.account("active@example.com")
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(listOf("Avery S", "8 of 12 lunches left", "7 of 8 dinners left", "Plan", "Log out")))

        main.findViewById<View>(R.id.niv_log_out).findViewById<View>(R.id.cl_niv).performClick()
        Screens.tapInDialog(account(main).childFragmentManager, "MealPalDialog", "Log out")
        val restarted = Screens.next(main, OnboardingActivity::class.java)

        assertNull(MPApp.app.sessionManager.sessionToken)
        ApiServer.idleUntil { StartApp.name(restarted) != "LaunchFragment" }
        assertEquals("LoginFragment", StartApp.name(restarted))
    }

    private fun account(main: android.app.Activity) =
        (main as FragmentActivity).supportFragmentManager.fragments.first { it is MyAccountFragment }

    @Test
    fun aMemberStartsTheNextCycleEarly() {
        val main = Screens.account("plan@example.com")
        Screens.tap(main, "Start my next cycle now")
        Screens.tapInDialog(account(main).childFragmentManager, "MealPalDialog", "OK")

        // a new cycle today, with all of its meals
        val fullCycle = Regex("(\\d+) of \\1 lunches left")
        assertTrue(Screens.texts(Screens.account("plan@example.com")).any { fullCycle.matches(it) })
    }

    @Test
    fun aMemberWhosePlanIsSetToCancelReactivatesIt() {
        val main = Screens.account("ending@example.com")
        val cancelNotice = { texts: List<String> -> texts.any { it.startsWith("Your account will cancel on") } }
        assertTrue(cancelNotice(Screens.texts(main)))
        Screens.tap(main, "Reactivate now")
        ApiServer.idleUntil { !cancelNotice(Screens.texts(main)) }

        assertFalse(cancelNotice(Screens.texts(Screens.account("ending@example.com"))))
    }
}
