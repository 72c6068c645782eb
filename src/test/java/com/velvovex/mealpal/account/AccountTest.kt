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
        Screens.png(main, "account")
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(listOf("Avery S", "8 of 12 lunches left", "7 of 8 dinners left", "Plan", "Log out")))

        main.findViewById<View>(R.id.niv_log_out).findViewById<View>(R.id.cl_niv).performClick()
        val account = (main as FragmentActivity).supportFragmentManager.fragments.first { it is MyAccountFragment }
        Screens.tapInDialog(account.childFragmentManager, "MealPalDialog", "Log out")
        val restarted = Screens.next(main, OnboardingActivity::class.java)

        assertNull(MPApp.app.sessionManager.sessionToken)
        ApiServer.idleUntil { StartApp.name(restarted) != "LaunchFragment" }
        assertEquals("LoginFragment", StartApp.name(restarted))
    }
}
