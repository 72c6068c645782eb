package com.velvovex.mealpal.changereservation

import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.myreservations.Reservations
import com.velvovex.mealpal.workpals.models.PickupMethod
import com.velvovex.mealpal.workpals.ui.ChangePickupMethodDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangeReservationTest {
    companion object {
        /** A workpal of the active member reserved lunch too, so its reservations offer a change of pickup method. */
        @BeforeClass @JvmStatic
        fun server() = Reservations.server("change") {
            it.replace("\"orders\": [", "\"orders\": [{\"member\": \"trial@example.com\", \"schedule\": \"sch_banh_mi_lunch\", \"days_ahead\": 0, \"quantity\": 1, \"pickup_time\": \"12:00-12:15\"},")
        }
    }

    @Test
    fun aReservationsQuantityAndPickupTimeChange() {
        val meal = Reservations.open(Reservations.openTab(), "Tofu Vermicelli Bowl x2")
        Reservations.tap(meal, "Change reservation")
        val quantity = Reservations.follow(meal)
        Reservations.tap(quantity, "Change quantity")
        Reservations.pick(quantity, 2)
        Reservations.tap(quantity, "Update reservation")
        ApiServer.idleUntil { Reservations.withText(quantity, "Reservation updated") != null }
        assertEquals(3, Reservations.upcoming("Tofu Vermicelli Bowl").getInt("quantity"))

        Reservations.tap(meal, "Change reservation")
        val time = Reservations.follow(meal)
        Reservations.tap(time, "Change pickup time")
        Reservations.pick(time, 2)
        Reservations.tap(time, "Update reservation")
        ApiServer.idleUntil { Reservations.withText(time, "Reservation updated") != null }
        assertNotNull("no confirmation: " + Reservations.texts(time), Reservations.withText(time, "Reservation updated"))
        assertEquals("18:00-18:15", Reservations.upcoming("Tofu Vermicelli Bowl").getString("pickup_time"))
    }

    @Test
    fun thePickupMethodDialogOpensOnTheReservationsOwnMethodAndDoneKeepsIt() {
        val meal = Reservations.open(Reservations.openTab(), "Harvest Grain Bowl")
        Reservations.tap(meal, "Change reservation")
        val change = Reservations.follow(meal)
        Reservations.tap(change, "Change my status")
        ApiServer.idleUntil { Reservations.withText(change, "Done") != null }
        val dialog = change.supportFragmentManager.fragments.filterIsInstance<ChangePickupMethodDialog>().single()
        assertEquals(PickupMethod.PickupForMyself, dialog.methodFlow.value)
        Reservations.tap(change, "Done")
        ApiServer.idleUntil { change.supportFragmentManager.fragments.none { it is ChangePickupMethodDialog } }
        assertEquals("pickup_for_my_self", Reservations.upcoming("Harvest Grain Bowl").getString("pickup_method"))
    }
}
