package com.velvovex.mealpal.activity

import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.AccountTab
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.account.Screens
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationsTest {
    companion object {
        /** A server of its own: the member's city and saved locations change here. */
        @BeforeClass @JvmStatic
        fun server() = ApiServer.start(File("target/seed-locations.json").apply { File("stubs/api-server/seed.json").copyTo(this, true) })
    }

    private fun currentUser() = ApiServer.call("active@example.com", "/1/functions/getCurrentUser", "POST")

    private fun addresses(city: String) = ApiServer.call("active@example.com", "/api/mobile/v1/map_addresses?city_id=$city")

    private fun addressList(screen: Activity) = screen.findViewById<RecyclerView>(R.id.rv_addresses)

    @Test
    fun aMemberDeletesASavedLocationChangesCityAndAddsALocationFoundBySearch() {
        val main = AccountTab.open()
        AccountTab.tap(main, R.id.niv_locations)
        val locations = Screens.next(main, LocationsActivity::class.java)
        AccountTab.waitFor { addressList(locations).childCount == 2 }
        assertTrue(Screens.texts(locations).contains("350 W 23rd St, New York, NY 10011"))

        // The home address's row, then the options dialog's remove.
        addressList(locations).getChildAt(1).findViewById<android.view.View>(R.id.cl_address).performClick()
        Screens.tapInDialog(locations.supportFragmentManager, "OptionsDialog", locations.getString(R.string.remove_location))
        AccountTab.waitFor { addressList(locations).childCount == 1 }
        assertEquals(listOf("Work", "Default", "1 Bryant Park, New York, NY 10036"),
            Screens.texts(locations).dropWhile { it != "Work" }.take(3))

        Screens.tap(locations, "New York")
        val cities = Screens.next(locations, SelectCityActivity::class.java)
        Screens.tap(cities, "London")
        Screens.tap(cities, cities.getString(R.string.set_as_my_city))
        // London has no saved location yet, so a first one is asked for, found by search.
        AccountTab.waitFor { cities.supportActionBar?.title == cities.getString(R.string.add_new_location) }
        cities.findViewById<EditText>(R.id.et_location).setText("Borough")
        val results = cities.findViewById<RecyclerView>(R.id.rv_search_results)
        AccountTab.waitFor { results.childCount > 0 }
        assertTrue(Screens.texts(cities).any { it.startsWith("Borough Market, SE1 9AL, London") })
        results.getChildAt(0).performClick()
        Screens.tap(cities, cities.getString(R.string.save_location))
        AccountTab.waitFor { cities.isFinishing }

        shadowOf(locations).receiveResult(cities.intent, shadowOf(cities).resultCode, shadowOf(cities).resultIntent)
        AccountTab.waitFor { Screens.texts(locations).contains("London") }
        val member = currentUser()
        assertTrue(member, member.contains("\"id\": \"city_lon\""))
        assertTrue(addresses("city_lon"), addresses("city_lon").contains("Borough Market"))
    }
}
