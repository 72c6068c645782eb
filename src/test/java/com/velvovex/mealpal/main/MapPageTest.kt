package com.velvovex.mealpal.main

import android.os.SystemClock
import android.view.MotionEvent
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.fragment.delivery.main.MapFragment
import kotlin.math.pow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** On a phone-sized screen, whose map shows more than one restaurant at the app's zoom. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MapPageTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = StartApp.server()
    }

    @Test
    fun theMapPageListsTheSchedulesAndATapOnAMarkerSelectsItsRestaurant() {
        val (activity, main) = MenuRun.start()
        val map = MenuRun.page(activity, MapFragment::class.java)!!
        val shown = { main.menuViewModel.schedules.value.availableOnRect.map { it.restaurant.id }.distinct() }
        ApiServer.idleUntil { shown().size > 1 && main.menuViewModel.selectedScheduleIdState.value != null }
        assertTrue(shown().size > 1 && map.binding.scheduleList.isShown)
        assertEquals(main.menuViewModel.schedules.value.cropped.size, map.binding.scheduleList.adapter?.itemCount)

        // Taps the marker of a restaurant other than the selected one, where the map draws it.
        val schedules = MenuRun.schedules(main)
        val restaurantOf = { id: String? -> schedules.first { it.schedule.id == id }.restaurant.id }
        val target = main.menuViewModel.schedules.value.availableOnRect
            .first { it.restaurant.id != restaurantOf(main.menuViewModel.selectedScheduleIdState.value) }
        val mapView = map.binding.mapView
        val camera = mapView.getMapboxMap().cameraState
        val pixelsPerDegree = 512.0 * 2.0.pow(camera.zoom) / 360.0
        val x = mapView.width / 2.0 + (target.coordinates!!.longitude - camera.center.longitude()) * pixelsPerDegree
        val y = mapView.height / 2.0 - (target.coordinates!!.latitude - camera.center.latitude()) * pixelsPerDegree
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            mapView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x.toFloat(), y.toFloat(), 0))
        }
        ApiServer.idleUntil { restaurantOf(main.menuViewModel.selectedScheduleIdState.value) == target.restaurant.id }
        assertEquals(target.restaurant.id, restaurantOf(main.menuViewModel.selectedScheduleIdState.value))
    }
}
