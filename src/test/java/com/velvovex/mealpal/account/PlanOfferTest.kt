package com.velvovex.mealpal.account

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.activity.DowngradeCancelPlanActivity
import com.velvovex.mealpal.activity.HoldPlanActivity
import com.velvovex.mealpal.activity.PlanChangeActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Where donating a cycle is off, "hold or cancel" first offers a smaller plan (stubs/api-server/README.md). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class PlanOfferTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = ApiServer.startEveryDay("no-donate") {
            it.replace("\"feature_donate_a_cycle\": true", "\"feature_donate_a_cycle\": false")
        }
    }

    @Test
    fun aMemberDecliningTheSmallerPlanOfferGoesOnToTheHoldScreen() {
        val plan = Screens.plan("pause@example.com")
        Screens.tap(plan, "Change plan for next cycle")
        val change = Screens.next(plan, PlanChangeActivity::class.java)
        Screens.tap(change, "Hold or cancel my plan")
        val offer = Screens.next(change, DowngradeCancelPlanActivity::class.java)
        Screens.tap(offer, "Hold or cancel my plan")
        shadowOf(change).receiveResult(offer.intent, shadowOf(offer).resultCode, shadowOf(offer).resultIntent)
        Screens.next(change, HoldPlanActivity::class.java)
    }
}
