package com.velvovex.mealpal.account

import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.PlanActivity
import com.velvovex.mealpal.activity.PlanChangeActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The plan screens from the account tab, each job with a member of its own (stubs/api-server/README.md). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class PlanTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    private fun planScreen(member: String): PlanActivity {
        val main = Screens.account(member)
        AccountTab.tap(main, R.id.niv_plan)
        return Screens.next(main, PlanActivity::class.java).also { plan ->
            ApiServer.idleUntil { Screens.texts(plan).any { it.startsWith("Your next cycle starts") } }
        }
    }

    @Test
    fun aMemberChangesThePlanOfTheNextCycle() {
        val plan = planScreen("plan@example.com")
        Screens.png(plan, "plan")
        Screens.tap(plan, "Change plan for next cycle")
        val change = Screens.next(plan, PlanChangeActivity::class.java)
        Screens.tap(change, "Choose", beside = "20 lunches")
        Screens.png(change, "change-plan")
        ApiServer.idleUntil { change.isFinishing }

        val reloaded = planScreen("plan@example.com")
        ApiServer.idleUntil { Screens.texts(reloaded).contains("20 lunches") }
        assertTrue(Screens.texts(reloaded).toString(), Screens.texts(reloaded).containsAll(listOf("8 lunches", "20 lunches")))
    }
}
