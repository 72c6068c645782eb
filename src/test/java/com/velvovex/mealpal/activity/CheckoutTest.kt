package com.velvovex.mealpal.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.account.Screens
import com.velvovex.mealpal.myreservations.Reservations
import com.velvovex.mealpal.rating.RatingRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutTest {
    companion object {
        /** A server of its own where meals are served every day and each has one left, so a second order of one is sold out. */
        @BeforeClass @JvmStatic
        fun server() = ApiServer.startEveryDay("last-meals") {
            it.replace(Regex("\"inventory\": \\d+, \"now_inventory\": \\d+"), "\"inventory\": 1, \"now_inventory\": 1")
        }

        /** Taps the meal card of [meal] (the menu's first when null), which opens the time picker for a member with a card, and picks the window [words]. */
        fun pickTime(main: FragmentActivity, words: String, meal: String? = null): String {
            AccountTab.waitFor { main.findViewById<View>(R.id.cv_meal_card)?.isShown == true }
            if (meal == null) main.findViewById<View>(R.id.cv_meal_card).performClick() else Reservations.tap(main, meal)
            return Ordering.pickTime(main, words)
        }

        /** Places the order on the checkout screen that the main screen started. */
        fun placeOrder(main: FragmentActivity): CheckoutActivity {
            val checkout = Screens.next(main, CheckoutActivity::class.java)
            AccountTab.waitFor { checkout.findViewById<TextView>(R.id.tv_total_value).text.isNotEmpty() }
            checkout.findViewById<View>(R.id.tv_place_order).performClick()
            AccountTab.waitFor { checkout.supportFragmentManager.findFragmentByTag("MealPalDialog")?.view != null }
            return checkout
        }

        fun dialogTexts(activity: FragmentActivity) =
            StartApp.texts((activity.supportFragmentManager.findFragmentByTag("MealPalDialog") as DialogFragment).requireView())
    }

    @Test
    fun anActiveMemberReservesAMealAtAPickupTimeAndTheLastOneCannotBeReservedAgain() {
        val main = StartApp.startApp(null, "active@example.com").activity as FragmentActivity
        AccountTab.waitFor { main.findViewById<View>(R.id.cv_meal_card)?.isShown == true }
        val meal = StartApp.texts(main.findViewById(R.id.cv_meal_card)).first()
        // Every window of the dinner left in the day (it is mid-afternoon) is offered, to its last.
        val time = pickTime(main, "8:45PM - 9:00PM")
        assertTrue(dialogTexts(placeOrder(main)).contains(main.getString(R.string.all_set)))
        assertTrue(Ordering.upcoming("active@example.com"), Ordering.upcoming("active@example.com")
            .contains("\"pickup_time\": \"%s\"".format(Ordering.window(time))))

        // That order took the last one of this meal.
        pickTime(main, "6:00PM - 6:15PM", meal)
        assertEquals(listOf(main.getString(R.string.ERROR_MEAL_SOLD_OUT)), dialogTexts(placeOrder(main)).filter { it.contains("sold out") })
        RatingRun.settle()
    }
}
