package com.velvovex.mealpal.account

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.activity.HoldPlanActivity
import com.velvovex.mealpal.activity.HolidayHoldDialog
import com.velvovex.mealpal.activity.PlanChangeActivity
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class HolidayHoldTest {
    companion object {
        /** A server of its own: donating a cycle is off, and the members' products hold the holiday hold promo. */
        @BeforeClass @JvmStatic
        fun server() = ApiServer.start(File("target/seed-holiday-hold.json").apply {
            writeText(File("stubs/api-server/seed.json").readText()
                .replace("\"feature_donate_a_cycle\": true", "\"feature_donate_a_cycle\": false")
                .replace("\"change_plan\", \"start_cycle\"", "\"change_plan\", \"start_cycle\", \"show_holiday_hold_promo\""))
        })
    }

    @Test
    fun holdOrCancelOffersTheHolidayHoldFirst() {
        val plan = Screens.plan("plan@example.com")
        Screens.tap(plan, "Change plan for next cycle")
        val change = Screens.next(plan, PlanChangeActivity::class.java)
        Screens.tap(change, "Hold or cancel my plan")
        val holdOrCancel = {
            change.supportFragmentManager.fragments.filterIsInstance<HolidayHoldDialog>().firstOrNull()
                ?.dialog?.window?.decorView?.let { Screens.find(it, "Hold or cancel my plan") }
        }
        ApiServer.idleUntil { holdOrCancel() != null }
        holdOrCancel()!!.performClick()
        Screens.next(change, HoldPlanActivity::class.java)
    }
}
