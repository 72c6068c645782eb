package com.velvovex.mealpal.cart

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.account.Screens
import com.velvovex.mealpal.activity.Ordering
import com.velvovex.mealpal.main.MenuRun
import com.velvovex.mealpal.rating.RatingRun
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartTest {
    companion object {
        /** Meals are served every day: the cart's meal has a dinner time today. */
        @BeforeClass @JvmStatic
        fun server() = ApiServer.startEveryDay("every-day")
    }

    @Test
    fun aMealAddedToTheCartGetsOneMoreAndAPickupTimeAndIsOrdered() {
        val (main, menu) = MenuRun.start()
        val (details, meal) = MenuRun.openMealDetails(main, menu)
        Screens.tap(details, details.getString(R.string.Add_to_cart))
        main.binding.bottomNavView.findViewById<android.view.View>(R.id.navigation_cart).performClick()
        Ordering.tapIcon(main, main.getString(R.string.more))
        Screens.tap(main, main.getString(R.string.select_pickup_time))
        val time = Ordering.pickTime(main, "6:00PM - 6:15PM")
        Screens.tap(main, main.getString(R.string.place_order))
        MenuRun.idle(1000)
        assertTrue(Screens.texts(main).contains(main.getString(R.string.cart_empty_title)))

        val orders = JSONArray(Ordering.upcoming(MenuRun.EMAIL))
        val order = (0 until orders.length()).map(orders::getJSONObject).single { it.getString("id") == meal.schedule.id }
        assertEquals(2, order.getInt("quantity"))
        assertEquals(Ordering.window(time), order.getString("pickup_time"))
        // and among the upcoming reservations
        main.binding.bottomNavView.findViewById<android.view.View>(R.id.navigation_reservations).performClick()
        val day = java.time.LocalDate.parse(order.getString("date")).format(java.time.format.DateTimeFormatter.ofPattern("MMMM d, yyyy", java.util.Locale.US))
        val shown = { Screens.texts(main).zipWithNext().any { (name, date) -> name == meal.schedule.meal!!.name + " x2" && date.startsWith(day) } }
        ApiServer.idleUntil(shown)
        assertTrue(Screens.texts(main).toString(), shown())
        RatingRun.settle()
    }
}
