package com.velvovex.mealpal.dialog.delivery

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.account.Screens
import com.velvovex.mealpal.activity.MenuDetailsActivity
import com.velvovex.mealpal.activity.Ordering
import com.velvovex.mealpal.fragment.delivery.menudetails.MenuDeliveryDetailsFragment
import com.velvovex.mealpal.main.MenuRun
import com.velvovex.mealpal.rating.RatingRun
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeliveryAddressTest {
    companion object {
        /** A server of its own where meals are served every day, Banh Mi Corner delivers and the active member may tip a lunch delivery. */
        @BeforeClass @JvmStatic
        fun server() = ApiServer.startEveryDay("delivery") {
            it.replace("\"pickup_strategy\": \"order_numbers\"", "\"pickup_strategy\": \"order_numbers\", \"delivery\": true")
                .replaceFirst("\"flexible_pickup_time_available\": true}", "\"flexible_pickup_time_available\": true, \"delivery_tipping_enabled\": true}")
        }
    }

    @Test @Config(qualifiers = "w411dp-h1400dp") // the whole cart, tips and summary included, on screen
    fun anAddressFoundBySearchIsTheDeliveryAddressAndADeliveryIsOrderedToItWithATip() {
        val (main, menu) = MenuRun.start()
        Ordering.tapIcon(main, main.getString(R.string.delivery_address))
        val dialog = { (main.supportFragmentManager.findFragmentByTag("MealPalDialog") as DialogFragment).requireView() }
        ApiServer.idleUntil { main.supportFragmentManager.findFragmentByTag("MealPalDialog")?.view != null }
        dialog().findViewById<EditText>(R.id.searchText).setText("1250 Broadway")
        val results = dialog().findViewById<RecyclerView>(R.id.searchResult)
        ApiServer.idleUntil { results.childCount > 0 }
        results.getChildAt(0).performClick()
        MenuRun.idle(300)
        dialog().findViewById<View>(R.id.btn_submit).performClick()
        MenuRun.idle(500)
        assertTrue(ApiServer.call(MenuRun.EMAIL, "/api/v1/users/user_active/default_delivery_address").contains("\"short_address\": \"1250 Broadway\""))

        menu.binding.tabLayout.getTabAt(0)!!.select() // Delivery
        MenuRun.idle(1000)
        // A lunch delivery: today's lunch is over (mid-afternoon), so the next day the kitchen delivers it.
        menu.binding.rootDivider.performClick()
        val day = MenuRun.follow(main, MenuDetailsActivity::class.java)
        val page = day.supportFragmentManager.fragments.filterIsInstance<MenuDeliveryDetailsFragment>().first().requireView()
        MenuRun.tapText(page, day.getString(R.string.lunch))
        MenuRun.tapText(page, day.getString(R.string.menu_details_apply))
        ApiServer.idleUntil { MenuRun.schedules(menu).any { it.schedule.id.startsWith("sch_banh_mi_lunch_") } }
        val (details, meal) = MenuRun.openMealDetails(main, menu, "Lemongrass Pork Banh Mi")
        Screens.tap(details, details.getString(R.string.Add_to_cart))
        main.binding.bottomNavView.findViewById<View>(R.id.navigation_cart).performClick()
        Screens.tap(main, main.getString(R.string.select_delivery_time))
        val time = Ordering.pickTime(main, "12:00PM - 12:15PM")
        ApiServer.idleUntil { main.findViewById<ViewGroup>(R.id.tipsContainer)?.childCount == 3 }
        Screens.tap(main, "$2.00")
        ApiServer.idleUntil { Screens.texts(main).contains("1 credits + $4.99") }
        assertEquals(listOf("Tip", "$2.00"), Screens.texts(main).dropWhile { it != "Tip" }.take(2))
        Screens.tap(main, main.getString(R.string.place_order))
        // The member's lunch that day (a pickup) makes way for the delivery.
        Screens.tapInDialog(main.supportFragmentManager, "CommonDialogV2", main.getString(R.string.Yes_cancel_meal))
        MenuRun.idle(1000)

        val orders = JSONArray(Ordering.upcoming(MenuRun.EMAIL))
        val order = (0 until orders.length()).map(orders::getJSONObject).single { it.getString("id") == meal.schedule.id }
        assertTrue(order.getBoolean("for_delivery"))
        assertTrue(order.getString("delivery_address").startsWith("1250 Broadway"))
        assertEquals(Ordering.window(time), order.getString("delivery_time"))
        assertTrue(ApiServer.log.readText().contains("delivery order %s tip 200 cents".format(order.getString("reservation_id"))))
        RatingRun.settle()
    }
}
