package com.velvovex.mealpal.main

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.activity.ButterflyMainActivity
import com.velvovex.mealpal.activity.MenuDetailsActivity
import com.velvovex.mealpal.activity.SearchActivity
import com.velvovex.mealpal.databinding.FragmentKitchenClosedBinding
import com.velvovex.mealpal.databinding.LayoutMealCardBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.filters.FiltersActivity
import com.velvovex.mealpal.fragment.MyAccountFragment
import com.velvovex.mealpal.fragment.ReferFragment
import com.velvovex.mealpal.fragment.delivery.main.KitchenClosedFragment
import com.velvovex.mealpal.fragment.delivery.main.MainFragment
import com.velvovex.mealpal.fragment.delivery.main.MapFragment
import com.velvovex.mealpal.fragment.delivery.main.MealListFragment
import com.velvovex.mealpal.fragment.delivery.menudetails.MenuDetailsFragment
import com.velvovex.mealpal.myreservations.MyReservationsFragment
import com.velvovex.mealpal.viewmodel.MainViewModel
import kotlin.math.pow
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The menu's jobs (8-16) from the app's start, as the active member. */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    companion object {
        /** Meals are served every day: the map shows more than one restaurant whatever the day. */
        @BeforeClass @JvmStatic
        fun server() = ApiServer.startEveryDay("every-day")
    }

    @Test
    fun anActiveMembersMainScreenShowsTheDaysMealsWithoutAnErrorAndEachTabOpens() {
        val activity = StartApp.startApp(null, "active@example.com").activity as ButterflyMainActivity
        val texts = { StartApp.texts(activity.window.decorView) }
        ApiServer.idleUntil { texts().any { it.contains("Kitchen") || it.contains("Corner") } }
        assertTrue(texts().toString(), texts().none { it.startsWith("Please contact") })

        val shown = { activity.supportFragmentManager.findFragmentById(R.id.fragment_container_butterfly_mainactivity) }
        listOf(
            R.id.navigation_reservations to MyReservationsFragment::class.java,
            R.id.navigation_cart to NavHostFragment::class.java, // the cart graph's host
            R.id.navigation_refer to ReferFragment::class.java,
            R.id.navigation_myaccount to MyAccountFragment::class.java,
            R.id.navigation_menu to MainFragment::class.java,
        ).forEach { (tab, screen) ->
            activity.binding.bottomNavView.findViewById<android.view.View>(tab).performClick()
            ApiServer.idleUntil { screen.isInstance(shown()) }
            assertEquals(screen, shown()?.javaClass)
        }
    }

    @Test
    fun theListPageShowsMealsOfTheDaysMenuAtTheServer() {
        val (activity, main) = MenuRun.start()
        main.binding.iconOne.performClick()
        val shown = {
            val list = MenuRun.page(activity, MealListFragment::class.java)?.view?.let { MenuRun.find(it) { v -> v is RecyclerView } } as RecyclerView?
            (0 until (list?.childCount ?: 0)).mapNotNull {
                DataBindingUtil.getBinding<LayoutMealCardBinding>(list!!.getChildAt(it))?.subtitleText?.text?.toString()
            }.filter { it.isNotEmpty() }
        }
        ApiServer.idleUntil { main.mainViewModel.currentTab.value == MainViewModel.Tabs.List && shown().isNotEmpty() }

        val filter = main.mainViewModel.filter.value
        val menu = JSONObject(ApiServer.call(MenuRun.EMAIL, "/api/v6/cities/${filter.cityId}/dates/${filter.date}/product_offerings/" +
                "${filter.selectedProduct}/spending_strategies/credits/menu")).getJSONArray("restaurants")
        val served = (0 until menu.length()).flatMap { r ->
            val schedules = menu.getJSONObject(r).getJSONArray("schedules")
            (0 until schedules.length()).map { schedules.getJSONObject(it).getJSONObject("meal").getString("name") }
        }
        assertTrue("$served has ${shown()}", shown().isNotEmpty() && served.containsAll(shown()))
    }

    /** On a phone-sized screen, whose map shows more than one restaurant at the app's zoom. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theMapPageListsTheSchedulesAndATapOnAMarkerSelectsItsRestaurant() {
        val (activity, main) = MenuRun.start()
        val map = MenuRun.page(activity, MapFragment::class.java)!!
        val shown = { main.menuViewModel.schedules.value.availableOnRect.map { it.restaurant.id }.distinct() }
        ApiServer.idleUntil {
            shown().size > 1 && main.menuViewModel.selectedScheduleIdState.value != null &&
                map.binding.scheduleList.adapter?.itemCount == main.menuViewModel.schedules.value.cropped.size
        }
        assertTrue(shown().size > 1 && map.binding.scheduleList.isShown)
        assertEquals(main.menuViewModel.schedules.value.cropped.size, map.binding.scheduleList.adapter?.itemCount)

        // Taps the marker of a restaurant other than the selected one, where the map draws it (a
        // finger lands a little beside its centre), then the first one's: each selects its
        // restaurant and shows its card.
        val schedules = MenuRun.schedules(main)
        val restaurantOf = { id: String? -> schedules.first { it.schedule.id == id }.restaurant }
        val first = restaurantOf(main.menuViewModel.selectedScheduleIdState.value)
        val other = main.menuViewModel.schedules.value.availableOnRect.first { it.restaurant.id != first.id }
        val mapView = map.binding.mapView
        val camera = mapView.getMapboxMap().cameraState
        val pixelsPerDegree = 512.0 * 2.0.pow(camera.zoom) / 360.0
        listOf(other, main.menuViewModel.schedules.value.availableOnRect.first { it.restaurant.id == first.id }).forEach { target ->
            val x = mapView.width / 2.0 + (target.coordinates!!.longitude - camera.center.longitude()) * pixelsPerDegree + 2
            val y = mapView.height / 2.0 - (target.coordinates!!.latitude - camera.center.latitude()) * pixelsPerDegree
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                mapView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x.toFloat(), y.toFloat(), 0))
            }
            val card = { map.binding.scheduleList.let { list -> (0 until list.childCount).map { StartApp.texts(list.getChildAt(it)) }.firstOrNull() } }
            ApiServer.idleUntil { restaurantOf(main.menuViewModel.selectedScheduleIdState.value).id == target.restaurant.id && card()?.contains(target.restaurant.name) == true }
            assertEquals(target.restaurant.id, restaurantOf(main.menuViewModel.selectedScheduleIdState.value).id)
            assertTrue("${card()}", card()!!.contains(target.restaurant.name))
        }
    }

    @Test
    fun aClosedDayShowsTheNextOpenDayInvitesByEmailAndLeadsToIt() {
        val (activity, main) = MenuRun.start()
        // New York has no delivery kitchen: the delivery tab's day is closed.
        ((main.binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        val page = { MenuRun.page(activity, KitchenClosedFragment::class.java)?.view?.let { DataBindingUtil.getBinding<FragmentKitchenClosedBinding>(it) } }
        ApiServer.idleUntil { main.mainViewModel.currentTab.value == MainViewModel.Tabs.KitchenClosed && page()?.footerText?.text?.contains("open on") == true }
        val closed = page()!!
        assertTrue(closed.footerText.text.toString(), Regex("pick up is open on \\w+day").containsMatchIn(closed.footerText.text))
        assertTrue(closed.imageView.isShown)

        closed.searchInput.setText("friend@")
        MenuRun.idle(200)
        assertFalse(closed.titleText.isEnabled)
        closed.searchInput.setText("friend@example.org")
        MenuRun.idle(200)
        assertTrue(closed.titleText.isEnabled)
        closed.titleText.performClick()
        ApiServer.idleUntil { closed.searchInput.text.isNullOrEmpty() }
        assertTrue(ApiServer.call(MenuRun.EMAIL, "/api/v1/refer_a_friend_tracker").contains("friend@example.org"))

        // The next open day's image leads back to an open menu.
        closed.imageView.performClick()
        ApiServer.idleUntil { main.mainViewModel.currentTab.value != MainViewModel.Tabs.KitchenClosed }
        assertEquals(false, main.mainViewModel.kitchenClosed.value)
    }

    @Test
    fun choosingTheOtherMealAndAnotherDayReloadsTheMenuForThem() {
        val (activity, main) = MenuRun.start()
        main.binding.rootDivider.performClick()
        val details = MenuRun.follow(activity, MenuDetailsActivity::class.java)
        val pickup = details.supportFragmentManager.fragments.filterIsInstance<MenuDetailsFragment>().first()

        val other = if (main.mainViewModel.filter.value.selectedProduct == ProductType.lunch) ProductType.dinner else ProductType.lunch
        MenuRun.tapText(pickup.requireView(), details.getString(if (other == ProductType.lunch) R.string.lunch else R.string.dinner))
        val day = pickup.daysAdapter.days.last().date
        pickup.binding.rvDays.getChildAt(pickup.binding.rvDays.childCount - 1).performClick()
        MenuRun.idle(300)
        pickup.binding.applyText.performClick()

        ApiServer.idleUntil {
            MenuRun.schedules(main).isNotEmpty() && MenuRun.schedules(main).all { it.schedule.id.endsWith(day.replace("-", "")) }
        }
        assertEquals(other to day, main.mainViewModel.filter.value.let { it.selectedProduct to it.date })
        assertTrue(MenuRun.schedules(main).all { it.schedule.id.endsWith(day.replace("-", "")) })
        assertTrue(main.binding.footerText.text.startsWith(if (other == ProductType.lunch) "Lunch" else "Dinner"))
    }

    @Test
    fun theVegetarianFilterNarrowsTheMenuToVegetarianMeals() {
        val (activity, main) = MenuRun.start()
        val vegetarian = MenuRun.schedules(main).filter { it.schedule.meal?.veg == true }.map { it.schedule.id }.toSet()

        main.binding.iconTwo.performClick()
        val filters = MenuRun.follow(activity, FiltersActivity::class.java)
        val root = filters.window.decorView
        MenuRun.tapText(root, filters.getString(R.string.dietary))
        MenuRun.tapText(root, filters.getString(R.string.filter_vegetarian))
        MenuRun.tapText(root, filters.getString(R.string.filters_apply))
        assertTrue(filters.isFinishing)

        ApiServer.idleUntil { main.mainViewModel.filter.value.vegetarianOnly && MenuRun.schedules(main).map { it.schedule.id }.toSet() == vegetarian }
        assertTrue(main.mainViewModel.filter.value.vegetarianOnly)
        assertEquals(vegetarian, MenuRun.schedules(main).map { it.schedule.id }.toSet())

        // Reset clears the filter again.
        main.binding.iconTwo.performClick()
        val again = MenuRun.follow(activity, FiltersActivity::class.java)
        MenuRun.tapText(again.window.decorView, again.getString(R.string.filters_reset))
        ApiServer.idleUntil { !main.mainViewModel.filter.value.vegetarianOnly }
        assertFalse(main.mainViewModel.filter.value.vegetarianOnly)
    }

    @Test
    fun searchFindsAMealOfTheMenuByNameAndASeededPlace() {
        val (_, main) = MenuRun.start()
        val meal = MenuRun.schedules(main).first().schedule.meal!!.name!!
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val results = { StartApp.texts(search.findViewById(R.id.rv_search_results)) }

        search.findViewById<EditText>(R.id.et_search_term).setText(meal.split(" ").first())
        ApiServer.idleUntil { results().contains(meal) }
        assertTrue(results().toString(), results().contains(meal))

        search.findViewById<EditText>(R.id.et_location).setText("Bryant")
        ApiServer.idleUntil { results().any { it.startsWith("Bryant Park") } }
        assertTrue(results().toString(), results().any { it.startsWith("Bryant Park") })
    }

    /** On a phone-sized screen, where the restaurant's row shows below the meal's picture. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aMealFoundByNameOpensWithItsRestaurantAndAddress() {
        val (activity, main) = MenuRun.start()
        val (details, meal) = MenuRun.openMealDetails(activity, main)
        val texts = { StartApp.texts(details.window.decorView) }
        ApiServer.idleUntil { texts().contains(meal.restaurant.name) }
        assertTrue(texts().toString(), texts().containsAll(listOf(meal.schedule.meal!!.name!!.uppercase(), meal.restaurant.name, meal.restaurant.address)))
    }

    /** The server's "large" portion reads as such on the meal's screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aLargeMealSaysSoOnItsScreen() {
        val (activity, main) = MenuRun.start()
        val (details, _) = MenuRun.openMealDetails(activity, main, "Rigatoni alla Vodka")
        val texts = { StartApp.texts(details.window.decorView) }
        ApiServer.idleUntil { texts().any { it.startsWith("Most pals say") } }
        assertTrue(texts().toString(), texts().contains("Most pals say this meal is a large portion"))
    }

    /** On a phone-sized screen, where the restaurant's row and its heart show. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theHeartMarksTheRestaurantAsFavouriteAtTheServerAndBack() {
        val (activity, main) = MenuRun.start()
        val (details, meal) = MenuRun.openMealDetails(activity, main)
        val heart = MenuRun.find(details.window.decorView) { it.contentDescription == details.getString(R.string.meal_favorite) } as ImageView
        val isFavourite = { meal.restaurant.id in MenuRun.favorites() }
        val drawn = { shadowOf(heart.drawable).createdFromResId }
        val before = isFavourite()

        val filled = R.drawable.ic_heart_red_filled_butterfly
        val stroke = R.drawable.ic_heart_red_stroke_butterfly
        assertEquals(if (before) filled else stroke, drawn())

        heart.performClick()
        ApiServer.idleUntil { drawn() == (if (before) stroke else filled) }
        assertEquals(!before, isFavourite())
        assertEquals(if (before) stroke else filled, drawn())

        heart.performClick()
        ApiServer.idleUntil { drawn() == (if (before) filled else stroke) }
        assertEquals(before, isFavourite())
        assertEquals(if (before) filled else stroke, drawn())
    }
}
