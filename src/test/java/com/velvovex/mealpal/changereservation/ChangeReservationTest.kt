package com.velvovex.mealpal.changereservation

import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.manager.PlannerUtils
import com.velvovex.mealpal.myreservations.Reservations
import com.velvovex.mealpal.rating.RatingRun
import com.velvovex.mealpal.workpals.models.PickupMethod
import com.velvovex.mealpal.workpals.ui.ChangePickupMethodDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
    fun thePickupMethodDialogOpensOnTheReservationsOwnMethodAndTheStatusQuestionGuardsAChange() {
        RatingRun.newProcess()
        val meal = Reservations.open(Reservations.openTab(), "Harvest Grain Bowl")
        var change = changeMyStatus(meal)
        ApiServer.idleUntil { Reservations.withText(change, "Done") != null }
        val dialog = change.supportFragmentManager.fragments.filterIsInstance<ChangePickupMethodDialog>().single()
        assertEquals(PickupMethod.PickupForMyself, dialog.methodFlow.value)
        Reservations.tap(change, "Done")
        ApiServer.idleUntil { change.supportFragmentManager.fragments.none { it is ChangePickupMethodDialog } }
        assertEquals("pickup_for_my_self", method())

        change = changeMyStatus(meal)
        Reservations.tap(change, "You requested a pickup")
        Reservations.tap(change, "Done")
        // The change ends once the app has fetched the reservation again
        val id = Reservations.upcoming("Harvest Grain Bowl").getString("id")
        ApiServer.idleUntil { PlannerUtils.findReservation(id)?.pickupMethod !in listOf(null, PickupMethod.PickupForMyself) }
        assertEquals("looking_for_pickup", method())

        // It requested a pickup: the status question comes first; keeping closes it, changing opens the method dialog
        change = changeMyStatus(meal)
        Reservations.tap(change, "Keep my status as is")
        assertNull(Reservations.withText(change, "Status: You requested a pickup"))
        assertNull(Reservations.withText(change, "Done"))
        assertEquals("looking_for_pickup", method())
        change = changeMyStatus(meal)
        ApiServer.idleUntil { Reservations.withText(change, "Status: You requested a pickup") != null }
        Reservations.tap(change, "Change my status")
        Reservations.tap(change, "Picking up for myself")
        Reservations.tap(change, "Done")
        ApiServer.idleUntil { method() == "pickup_for_my_self" }
        assertEquals("pickup_for_my_self", method())
    }

    private fun changeMyStatus(meal: FragmentActivity): FragmentActivity {
        Reservations.tap(meal, "Change reservation")
        return Reservations.follow(meal).also { Reservations.tap(it, "Change my status") }
    }

    private fun method() = Reservations.upcoming("Harvest Grain Bowl").getString("pickup_method")
}
