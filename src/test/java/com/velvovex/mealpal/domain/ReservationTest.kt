package com.velvovex.mealpal.domain

import com.fasterxml.jackson.databind.ObjectMapper
import com.velvovex.mealpal.workpals.models.PickupMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.ZonedDateTime

/** An upcoming order as GET upcoming_orders sends it: its deadlines decide what may still change. */
class ReservationTest {

    private fun reservation(times: String): Reservation = ObjectMapper().readValue(
        """{"id":"s1","reservation_id":"r1","date":"2026-12-16","product_offering":"lunch",
           "for_delivery":false,"meal":{"name":"Bowl"},"restaurant":{"name":"Deli"},"quantity":2,
           "pickup_time":"11:30-12:00","delivery_time":"","pickup_method":"looking_for_pickup",
           "flexible_pickup_time":true,"extra":1$times}""",
        Reservation::class.java
    )

    private fun at(hoursFromNow: Long) = "\"${ZonedDateTime.now().plusHours(hoursFromNow)}\""

    @Test
    fun deadlinesFollowTheServerTimes() {
        val r = reservation(
            ""","cancel_until":${at(-2)},"late_cancelation_after":${at(3)},"reserve_until":${at(-1)}"""
        )
        assertTrue(r.tooLateToChange())
        assertFalse(r.tooLateToCancel())
        assertTrue(r.isLateCancel())
        assertEquals(PickupMethod.FlexibleLookingForPickup, r.pickupMethod)
        assertEquals(Pair(41_400_000L, 43_200_000L), r.timePeriodInMills())
    }

    @Test
    fun missingOrBadTimesNeverBlock() {
        val r = reservation(""","cancel_until":"soon"""")
        assertFalse(r.tooLateToChange())
        assertFalse(r.tooLateToCancel())
        assertFalse(r.isLateCancel())
        assertNull(r.cancelUntilInMills())
    }
}
