package com.velvovex.mealpal.activity

import android.app.Activity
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationsTest {
    companion object {
        /** A server of its own: the member's city and saved locations change here. */
        @BeforeClass @JvmStatic
        fun server() = ApiServer.start(File("target/seed-locations.json").apply { File("stubs/api-server/seed.json").copyTo(this, true) })
    }

    /** The member as the server knows it now. */
    private fun currentUser(): String {
        val connection = java.net.URL(System.getProperty("mealpal.server") + "/1/functions/getCurrentUser").openConnection()
        connection.setRequestProperty("Cookie", "_mealpal_session=" + ApiServer.sessionOf("active@example.com").removePrefix("r:"))
        (connection as java.net.HttpURLConnection).requestMethod = "POST"
        return connection.inputStream.bufferedReader().readText()
    }

    private fun addresses(screen: Activity) = screen.findViewById<RecyclerView>(R.id.rv_addresses)

    @Test
    fun aMemberDeletesASavedLocationAndChangesCity() {
        val main = AccountTab.open()
        AccountTab.tap(main, R.id.niv_locations)
        val locations = Screens.next(main, LocationsActivity::class.java)
        AccountTab.waitFor { addresses(locations).childCount == 2 }
        println("TEXTS " + Screens.texts(locations) + " city=" + com.velvovex.mealpal.MPApp.app.filterManager.filterFlow.value.cityId)
        assertTrue(Screens.texts(locations).contains("350 W 23rd St, New York, NY 10011"))

        // The home address's row, then the options dialog's remove.
        addresses(locations).getChildAt(1).findViewById<android.view.View>(R.id.cl_address).performClick()
        Screens.tapInDialog(locations.supportFragmentManager, "OptionsDialog", locations.getString(R.string.remove_location))
        AccountTab.waitFor { addresses(locations).childCount == 1 }
        assertEquals(listOf("Work", "Default", "1 Bryant Park, New York, NY 10036"),
            Screens.texts(locations).dropWhile { it != "Work" }.take(3))

        Screens.tap(locations, "New York")
        val cities = Screens.next(locations, SelectCityActivity::class.java)
        Screens.tap(cities, "London")
        Screens.tap(cities, cities.getString(R.string.set_as_my_city))
        // London has no saved location yet, so a first one is asked for.
        AccountTab.waitFor { cities.supportActionBar?.title == cities.getString(R.string.add_new_location) }
        Screens.png(cities, "add-location")
        assertTrue(currentUser().contains("\"id\": \"city_lon\""))
    }
}
